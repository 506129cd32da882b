/*
 * Loads one professional's appointments for a single day and lets the user open an entry, add a
 * new one or pick another day. onCreate reads the server host from preferences and the
 * professional from the extras, sets the day to today, and calls CarregaAgenda. CarregaAgenda
 * fetches rows on a worker thread and hands the result back to the UI thread through
 * FinalizaDialogo and AtualizaTela. The date picker rewrites sData and data and then reloads in
 * the same way. sData is the string sent to the server and forwarded to later screens, while data
 * only drives the heading text.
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.DSRESTConnection;
import com.lanronia.javaandroid.TDataSet;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class agenda extends Activity implements OnItemClickListener{
	/**
	 * year, month and day are set once in onCreate and give the picker its first selection; month
	 * stays zero-based, as Calendar returns it.
	 */
	private int year;
	private int month;
	private int day;
	private Date data;
	private ProgressDialog dialog;
	private TextView txtData;
	private ListView listView;
	private Handler handler = new Handler();
	private String sMensagem,sProf,sData,sIP,sSenha;
	List<ItemListViewAgenda> Itens;
	private Calendar cal;
	
	/**
	 * Uses the device locale's weekday and month names; text inside single quotes is copied
	 * literally, so the result reads as weekday, day "de" month "de" year.
	 */
	public String getDataPorExtenso(Date data){
		  return DateFormat.format("EEEE, d' de 'MMMM' de 'yyyy", data).toString();
		}
 
 
	 private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
 
			public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay) {
	    	    
	        // DatePicker months are zero-based, hence the +1: day 5 with month index 2 gives a
	        // string starting "5.3.", with none of the zero padding that onCreate's "dd.MM.yyyy"
	        // produces.
	        sData = "" + selectedDay + "." + (selectedMonth + 1) + "." + selectedYear;
	        // Date.valueOf parses the dash-separated year-month-day; this value only feeds the
	        // heading that CarregaAgenda writes.
	        data = java.sql.Date.valueOf(selectedYear + "-" + (selectedMonth+1) + "-" + selectedDay);
	        CarregaAgenda();
	    }
	  };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frmagenda); 
		
		SharedPreferences shared = PreferenceManager
				.getDefaultSharedPreferences(this);
		// With no saved server the host is an empty string, and getConnection passes it on
		// unchanged.
		sIP = shared.getString("Servidor", ""); 
		
		Intent intent = getIntent();
		Bundle params = intent.getExtras();	
		// Without extras, sProf and sMensagem stay null and are sent to the server and forwarded
		// as null.
		if (params != null) {
			sProf = params.getString("profissional");
			sSenha = params.getString("Senha");
			sMensagem = params.getString("Mensagem");
		}
		
		data = new java.sql.Date(System.currentTimeMillis());
		sData = DateFormat.format("dd.MM.yyyy", data).toString();
		
		cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
	    
		
		
		Itens = new ArrayList<ItemListViewAgenda>();
		// Must be bound before CarregaAgenda runs, because CarregaAgenda writes the date heading
		// into it.
		txtData = (TextView)findViewById(R.id.txt_data_agenda);
		CarregaAgenda();
	}
	
	public void btnNovoAgendamentoOnClick(View v){
		Intent i = new Intent();
		// If an instance of the target already runs in the task, CLEAR_TOP closes the activities
		// above it before the intent reaches it.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setClass(this, buscacliente.class);
		Bundle params = new Bundle();
		// Acao "3" makes buscacliente open NovoAgendamento for the chosen client, carrying this
		// screen's sData and an id_comanda of "0".
		params.putString("Acao", "3");
		params.putString("data", sData);
		params.putString("id_comanda", "0");
		params.putString("Mensagem", sMensagem);
		params.putString("profissional", sProf);
		i.putExtras(params);
		startActivity(i);
    }
	
	/**
	 * Must run on the UI thread: it touches txtData and shows the dialog before the worker thread
	 * starts filling a new Itens; the adapter keeps the old list until AtualizaTela.
	 */
	public void CarregaAgenda(){
		Itens = new ArrayList<ItemListViewAgenda>();
		txtData.setText(getDataPorExtenso(data));
		dialog = ProgressDialog.show(this, "Aguarde...", "Carregando Agenda...");
		Thread t = new Thread() {

			public void run() {
				DSRESTConnection conn = getConnection();
				DSProxy.TServerMethods1 serv = new DSProxy.TServerMethods1(conn);
				try {
					TDataSet ds = serv.CarregarAgenda(sProf, sData);
					ItemListViewAgenda item;
					
					// Each row is read by column index 0 to 5, in the order the ItemListViewAgenda
					// constructor takes them. A missing column or a null value throws, so the
					// catch runs and the rows added so far are still shown.
					while (ds.next()) {
						item = new ItemListViewAgenda(R.drawable.com_facebook_profile_default_icon, 
								ds.getColumns().getParameter(0).getValue().toString(),
								ds.getColumns().getParameter(1).getValue().toString(),
								ds.getColumns().getParameter(2).getValue().toString(),
								ds.getColumns().getParameter(3).getValue().toString(),
								ds.getColumns().getParameter(4).getValue().toString(),
								ds.getColumns().getParameter(5).getValue().toString()
								);
						
						Itens.add(item);
					}
	
					// Posts back to the UI thread, because this worker thread must not touch
					// views.
					FinalizaDialogo(false, "");
				} catch (Exception e) {
					FinalizaDialogo(true, e.toString());
				}
			}
		};
		t.start();
	}
	
	public DSRESTConnection getConnection() {
		DSRESTConnection conn = new DSRESTConnection();
		conn.setHost(sIP);
		// The host comes from preferences and the port is fixed; every load builds a new
		// connection.
		conn.setPort(8080);
		return conn;
	}
	
	/**
	 * Dismisses the dialog on both the success path and the error path; on error the new Itens,
	 * empty or cut short, is shown too, so that a tap indexes the list on screen.
	 */
	private void FinalizaDialogo(final Boolean TemErro, final String msg) {
		handler.post(new Runnable() {
			public void run() {
				if (TemErro) {
					Toast.makeText(agenda.this, msg, Toast.LENGTH_LONG).show();
				}
				AtualizaTela();
				dialog.dismiss();
			}
		});
	}
	
	private void AtualizaTela() {
		// Each refresh binds a new adapter over the current Itens, so the position in onItemClick
		// indexes the same list the screen shows.
		listView = (ListView) findViewById(R.id.lvAgenda);
	    CustonAgenda adapter = new CustonAgenda(this, Itens);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	  public void btnCalendarioOnClick(View v) {
	        // showDialog calls onCreateDialog only the first time for id 0 and then reuses that
	        // dialog, so year, month and day set its selection just once.
	        showDialog(0);
	  }
	 
	  @Deprecated
	  @Override
	  protected Dialog onCreateDialog(int id) {
	      return new DatePickerDialog(this,datePickerListener,year,month,day);
	  }
	  
	  public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		 	Intent i = new Intent();
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setClass(this, NovoAgendamento.class);
			Bundle params = new Bundle();
			params.putString("data", sData);
			// The tapped row supplies the hour, ids and client, and sData adds the day being
			// viewed.
			params.putString("hora", Itens.get(position).getHora());
			params.putString("id_comanda", Itens.get(position).getId_comanda());
			params.putString("id_agenda", Itens.get(position).getId_agenda());
			params.putString("cliente", Itens.get(position).getCliente());
			params.putString("id_cliente", Itens.get(position).getId_cliente());
			params.putString("profissional", sProf);
			params.putString("Mensagem", sMensagem);
			
			i.putExtras(params);
			startActivity(i);
		}
	  
	  
	  }
