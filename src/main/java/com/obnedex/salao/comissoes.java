/*
 * Shows a professional's commission, tips, advances and the resulting total, loaded once from the
 * server when the screen opens. The remote call runs on a background thread that stores the three
 * amounts as strings. FinalizaDialogo then moves to the UI thread, where AtualizaTela parses and
 * formats them. On a failed call only a toast appears, and the fields keep the text the layout
 * gave them.
 */
package com.obnedex.salao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Toast;

import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.DSRESTConnection;
import com.lanronia.javaandroid.TDataSet;

import java.text.NumberFormat;

public class comissoes extends Activity {
	
	private EditText edComissoes;
	private EditText edVales;
	private EditText edGorjetas;
	private EditText edTotal;
	
	/**
	 * Kept as text until display; "0" is what gets shown when the server returns no rows.
	 */
	private String sComissao = "0";
	private String sGorjetas = "0";
	private String sVales = "0";
	
	private String sIP;
	private String sProfissional;
	
	private ProgressDialog dialog;
	private Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frmcomissoes);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		sIP = prefs.getString("Servidor", "192.168.1.1");
		
		edComissoes = (EditText) findViewById(R.id.ed_comissao);
		edVales = (EditText) findViewById(R.id.ed_vales);
		edGorjetas = (EditText) findViewById(R.id.ed_gorjetas);
		edTotal = (EditText) findViewById(R.id.ed_total);
		
		Intent intent = getIntent();
        Bundle params = intent.getExtras();
        
        if(params != null) {
        	sProfissional = params.getString("profissional");
        }

        dialog = ProgressDialog.show(this, "Aguarde...", "Carregando comissões...");
		new Thread() {
			public void run() {
				DSRESTConnection conn = getConnection();
				DSProxy.TServerMethods1 serv = new DSProxy.TServerMethods1(conn);
				
				try {
					// sProfissional is null when the screen was opened without extras.
					TDataSet ds = serv.GetComissoes(sProfissional);
					
					// When several rows come back, only the last one is kept; with none, the
					// values stay zero. Column 0 is not read.
					while (ds.next()) {
						sComissao = ds.getColumns().getParameter(1).getValue().toString();
						sGorjetas = ds.getColumns().getParameter(2).getValue().toString();
						sVales = ds.getColumns().getParameter(3).getValue().toString();
					}

					FinalizaDialogo(false, "");					
				} catch (Exception ex) {
					FinalizaDialogo(true, ex.toString());
				}
			}
		}.start();
	}
	
	private void FinalizaDialogo(Boolean TemErro, String msg) {
		handler.post(new Runnable() {
			public void run() {
				if (TemErro) {
					Toast.makeText(comissoes.this, msg, Toast.LENGTH_LONG).show();
				} else {
					AtualizaTela();
				}
				dialog.dismiss();
			}
		});
	}
	
	private DSRESTConnection getConnection()
	{
		DSRESTConnection conn = new DSRESTConnection();
		conn.setHost(sIP);
		conn.setPort(8080);
		return conn;
	}
	
	private void AtualizaTela(){
		// Commas become dots because Float.parseFloat takes only a dot as decimal separator; for
		// example, "12,50" becomes "12.50" and parses to 12.5.
		sComissao = sComissao.replace(",", ".");
		sGorjetas = sGorjetas.replace(",", ".");
		sVales = sVales.replace(",", ".");
		
		// Symbol and separators follow the device's default locale.
		NumberFormat fmt = NumberFormat.getCurrencyInstance();
		edComissoes.setText(fmt.format(Float.parseFloat(sComissao)));
		edGorjetas.setText(fmt.format(Float.parseFloat(sGorjetas)));
		edVales.setText(fmt.format(Float.parseFloat(sVales)));
		
		float fTotal = 0;
		// Total is commission plus tips minus advances; for 100.00, 20.00 and 30.00 it gives
		// 90.00.
		fTotal = Float.parseFloat(sComissao) + Float.parseFloat(sGorjetas)- Float.parseFloat(sVales);
		edTotal.setText(fmt.format(fTotal));
	}
	
}
