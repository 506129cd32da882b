/*
 * Lists the visit history of one client, passed in by id and name, fetching it from the server
 * when the screen opens. CarregaHistorico clears the shared Itens list and fills it on a
 * background thread from the returned rows. It then hands over to the UI thread via
 * FinalizaDialogo. Only a successful load binds the list to the view; on failure, a toast shows
 * the exception text.
 */
package com.obnedex.salao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.DSRESTConnection;
import com.lanronia.javaandroid.TDataSet;

import java.util.ArrayList;
import java.util.List;

public class historico extends Activity {
	
	private String sIP;
	private String sCliente;
	private String id_cliente;
	private TextView lbCaption;
	
	private ListView listView;
	private ProgressDialog dialog;
	private Handler handler = new Handler();
	/**
	 * Filled by the worker thread and read by the adapter on the UI thread; the adapter is built
	 * only after the thread has finished adding rows.
	 */
	List<ItemListViewHistorico> Itens;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frmhistorico);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		sIP = prefs.getString("Servidor", "192.168.1.1");
		
		Intent intent = getIntent();
        Bundle params = intent.getExtras();
        
        if (params != null) {
        	sCliente = params.getString("cliente");
        	id_cliente = params.getString("id_cliente");
        	
        	// The caption is set only when extras are present; otherwise the layout's text stays.
        	lbCaption = (TextView) findViewById(R.id.txt_name_historico);
			lbCaption.setText(sCliente);
        }
        
        listView = (ListView) findViewById(R.id.lv_historico);
        Itens = new ArrayList<ItemListViewHistorico>();
        CarregaHistorico();
	}
	
	public void CarregaHistorico() {
		// The one list is cleared rather than replaced before each load.
		Itens.clear();
		
		dialog = ProgressDialog.show(this, "Aguarde...", "Carregando Histórico...");
		new Thread() {
			public void run() {
				DSRESTConnection conn = getConnection();
				DSProxy.TServerMethods1 serv = new DSProxy.TServerMethods1(conn);
				
				try {
					TDataSet ds = serv.CarregaHistorico(id_cliente);
					while (ds.next()) {
						// Columns 3, 5, 4 and 6 go to the item in that order; columns 0 to 2 are
						// not read.
						ItemListViewHistorico item = new ItemListViewHistorico(R.drawable.ic_historico, ds.getColumns().getParameter(3).getValue().toString(), ds.getColumns().getParameter(5).getValue().toString(), ds.getColumns().getParameter(4).getValue().toString(), ds.getColumns().getParameter(6).getValue().toString());
						Itens.add(item);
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
					Toast.makeText(historico.this, msg, Toast.LENGTH_LONG).show();
				} else {
					AtualizaTela();
				}
				
				dialog.dismiss();
			}
		});
	}
	
	private void AtualizaTela() {
		CustomAdapterHistorico adapter = new CustomAdapterHistorico(this, Itens);
		listView.setAdapter(adapter);
	}
	
	private DSRESTConnection getConnection() {
		DSRESTConnection conn = new DSRESTConnection();
		conn.setHost(sIP);
		conn.setPort(8080);
		return conn;
	}
}
