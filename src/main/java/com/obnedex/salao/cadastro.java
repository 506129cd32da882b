/*
 * Collects a new client's name, phones, email, birth date and sex and sends them to the server in
 * one save call. onCreate fills the date field with today, loads the two sex options, and wires
 * the date field so that focusing it opens a date picker. The picker's choice is written back into
 * the field. Saving runs on a background thread and reports through FinalizaDialogo on the UI
 * thread, which always shows a toast. Only on the success message does it return to menuprincipal,
 * carrying the professional and greeting it received.
 */
package com.obnedex.salao;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.DSRESTConnection;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class cadastro extends Activity {

	private EditText edNome;
	private EditText edTel;
	private EditText edCel;
	private EditText edData;
	private EditText edEmail;
	private String sProf;
	/**
	 * Professional and greeting received from the menu; kept only to be sent back to menuprincipal
	 * after a save.
	 */
	private String sMensagem;
	private Spinner spSexo;
	
	private ProgressDialog dialog;
	private Handler handler = new Handler();
	private String sIP;
	
	private List<String> Sexos = new ArrayList<String>();
	
	/**
	 * Today's date, used as the picker's initial selection; month is zero based, as Calendar gives
	 * it.
	 */
	private int year;
	private int month;
	private int day;
	private Calendar cal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frmcadecliente);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		sIP = prefs.getString("Servidor", "192.168.1.1");
		
		
		// Used only to format today's date into the field below.
		Date data = new Date(System.currentTimeMillis());
		
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		
		edData = (EditText) findViewById(R.id.edDtNasc);
		// Starts zero padded as dd/MM/yyyy, while a picked date is written unpadded. For example,
		// the 5th of March shows as 05/03 followed by the year at first, and as 5/3 followed by
		// the year after picking.
		edData.setText(DateFormat.format("dd/MM/yyyy", data).toString());
		
		edNome = (EditText) findViewById(R.id.edNome);
		edTel = (EditText) findViewById(R.id.edTel);
		edCel = (EditText) findViewById(R.id.edCel);
		edEmail = (EditText) findViewById(R.id.edEmail);
		spSexo = (Spinner) findViewById(R.id.spSexo);
		
		Sexos.add("Feminino");
		Sexos.add("Masculino");
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_expandable_list_item_1, Sexos);
	
		spSexo.setAdapter(arrayAdapter);		

		edNome.setFocusable(true);
        edData.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            
			@SuppressWarnings("deprecation")
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Dialog id 0 is routed to onCreateDialog, which builds the date picker; the
                    // Activity keeps and reuses the dialog it built for that id.
                    showDialog(0);
                }
            }
        });
        
        Intent intent = getIntent();
        Bundle params = intent.getExtras();
        
        if(params != null) {
        	sProf = params.getString("profissional");
        	sMensagem = params.getString("Mensagem");
        }

		edNome.requestFocus();
	}
	
	public void btnSalvarOnClick(View view) {
		dialog = ProgressDialog.show(this, "Aguarde...", "Salvando cadastro..");
		new Thread() {
			public void run() {
				DSRESTConnection conn = getConnection();
				DSProxy.TServerMethods1 serv = new DSProxy.TServerMethods1(conn);
				try {
				    // Field values are read on this worker thread; the date goes to the server as
				    // the text shown, in whichever of the two formats it holds.
				    DSProxy.TServerMethods1.SalvaCadastroReturns rsr = serv.SalvaCadastro(edData.getText().toString(), edNome.getText().toString(), edTel.getText().toString(), edCel.getText().toString(), edEmail.getText().toString(), spSexo.getSelectedItem().toString());
				    
				    
				    // Both outcomes pass TemErro as true, so a toast appears either way; when
				    // returnValue is false, the server's Erro text is what it shows.
				    if (!rsr.returnValue) {
				    	FinalizaDialogo(true, rsr.Erro);
				    } else {
				    	FinalizaDialogo(true, "Cadastro salvo com sucesso!");
				    }
				} catch (Exception ex) {
					FinalizaDialogo(true, ex.toString());
				}
			}
		}.start();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		// year, month and day are set once in onCreate, so the picker first opens on today.
		return new DatePickerDialog(this, datePickerListener, year, month, day);
	}
    
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {  
        
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			// selectedMonth is zero based, hence the +1. Picking the 5th of March gives day 5 and
			// month 2+1, shown as 5/3/ followed by the year.
			edData.setText(new StringBuilder().append(selectedDay).append("/").append(selectedMonth+1).append("/").append(selectedYear).toString());
            
			edNome.setFocusable(true);
		}  
    };
    
    private DSRESTConnection getConnection() {
		DSRESTConnection conn = new DSRESTConnection();
		conn.setHost(sIP);
		conn.setPort(8080);
		return conn;
	}
    
    private void FinalizaDialogo(Boolean TemErro, String msg) {
		handler.post(new Runnable() {
			public void run() {
				if (TemErro) {
					Toast.makeText(cadastro.this, msg, Toast.LENGTH_LONG).show();
					// Only the exact success text leads back to the menu; server errors and
					// exceptions leave the form filled in for another try.
					if (msg.equals("Cadastro salvo com sucesso!")) {
						AtualizaTela();
					}
				} else {
					AtualizaTela();
				}
				dialog.dismiss();
			}
		});
		
	}
    
    private void AtualizaTela() {
		Intent i = new Intent();
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.setClass(this, menuprincipal.class);
		Bundle params = new Bundle();
		params.putString("profissional", this.sProf);
		// The received greeting is forwarded unchanged, so the menu caption shows the same text
		// again.
		params.putString("Mensagem", this.sMensagem);
		
		i.putExtras(params);
		startActivity(i);
	}
}
