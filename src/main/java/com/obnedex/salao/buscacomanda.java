/*
 * Lists rows that the server's BuscaComanda returns for the search text and opens the tapped one
 * in Comanda, or starts a new one through buscacliente. onCreate reads the server host, binds the
 * views, keeps the professional and message from the extras and searches at once; the search
 * button repeats it. BuscaComandas rebuilds Itens on a worker thread and returns to the UI thread
 * through FinalizaDialogo, which rebinds the list through AtualizaTela. The professional and
 * message are only carried through to the next screen.
 */
package com.obnedex.salao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.DSRESTConnection;
import com.lanronia.javaandroid.TDataSet;

import java.util.ArrayList;
import java.util.List;

public class buscacomanda extends Activity implements OnItemClickListener{
	private ListView listview;
	private EditText edComanda;
	private ProgressDialog dialog;
	private Handler handler = new Handler();
	private List<ItemListViewComandas> Itens;
	private String sAcao,sProfissional,sMensagem,sIP;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frmcomandas);
		
		SharedPreferences shared = PreferenceManager
				.getDefaultSharedPreferences(this);
		// When no host is saved, a fixed fallback is used; getConnection adds a fixed port.
		sIP = shared.getString("Servidor", "192.168.1.1"); 
		
		// Must be bound before BuscaComandas, whose worker thread reads this field's text.
		edComanda = (EditText) findViewById(R.id.ed_texto_comanda);
		listview = (ListView) findViewById(R.id.lv_comandas);
		Itens = new ArrayList<ItemListViewComandas>();
		
		Intent intent = getIntent();
		Bundle params = intent.getExtras();	
		if (params != null) {
			sProfissional = params.getString("profissional");
			sMensagem = params.getString("Mensagem");
		}
		
		BuscaComandas();
		
	}

	  public void btnBuscaComandasOnClick(View v){
		  BuscaComandas();
	  }
	  
	  public void btnNovaComanda(View v) {
				Intent i = new Intent();
	    	  	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setClass(this, buscacliente.class);
				Bundle params = new Bundle();
				// Acao "4" makes buscacliente open Comanda for the picked client with an empty
				// id_comanda; profissional and Mensagem are passed along unchanged.
				params.putString("Acao", "4");
				params.putString("profissional", sProfissional);
				params.putString("id_comanda", "");
				params.putString("Mensagem", sMensagem);
				i.putExtras(params);
				startActivity(i);
	  }
	  
	  public void BuscaComandas(){
			
		  
			// A new list for each search; the current adapter keeps the old list until
			// AtualizaTela binds this one.
			Itens = new ArrayList<ItemListViewComandas>();
			dialog = ProgressDialog.show(this, "Aguarde...", "Pesquisando...");
			Thread t = new Thread() {

				public void run() {
					DSRESTConnection conn = getConnection();
					DSProxy.TServerMethods1 serv = new DSProxy.TServerMethods1(conn);
					try {
						TDataSet ds = serv.BuscaComanda(edComanda.getText().toString());
						ItemListViewComandas item;

						while (ds.next()) {
							// Each row is read by column index 0 to 5, in the order the
							// ItemListViewComandas constructor takes them. If a column can't be
							// read, the loop stops in the catch and the rows added so far are
							// still shown.
							item = new ItemListViewComandas(R.drawable.ic_comanda,
									ds.getColumns().getParameter(0).getValue().toString(),
									ds.getColumns().getParameter(1).getValue().toString(),
									ds.getColumns().getParameter(2).getValue().toString(),
									ds.getColumns().getParameter(3).getValue().toString(),
									ds.getColumns().getParameter(4).getValue().toString(),
									ds.getColumns().getParameter(5).getValue().toString());
							Itens.add(item);
						}
		
						FinalizaDialogo(false, "");
					} catch (Exception e) {
						FinalizaDialogo(true, e.toString());
					}
				}
			};
			t.start();
		}
	  
	  private DSRESTConnection getConnection() {
			DSRESTConnection conn = new DSRESTConnection();
			conn.setHost(sIP);
			conn.setPort(8080);
			return conn;
		}
	  
	  private void AtualizaTela() {
			// Binding a new adapter each time keeps the screen and onItemClick working on the same
			// Itens.
			CustomAdapterComandas adapter = new CustomAdapterComandas(this, Itens);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(this);
		}
	  
	  private void FinalizaDialogo(final Boolean TemErro, final String msg) {
			handler.post(new Runnable() {
				public void run() {
					if (TemErro) {
						Toast.makeText(buscacomanda.this, msg, Toast.LENGTH_LONG).show();
					}
					AtualizaTela();
					// Dismisses on both paths; on error the new list, empty or cut short, is
					// shown too.
					dialog.dismiss();
				}
			});
		}

	  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		  
		  	Intent i = new Intent();
		    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setClass(this, Comanda.class);
			Bundle params = new Bundle();
			params.putString("profissional", sProfissional);
			// The tapped row supplies the client, both ids, the date and the number; Comanda also
			// gets profissional and Mensagem from this screen's extras.
			params.putString("cliente", Itens.get(position).GetCliente());
			params.putString("id_comanda", Itens.get(position).GetIdComanda());
			params.putString("data", Itens.get(position).GetData());
			params.putString("numero", Itens.get(position).GetNumero());
			params.putString("id_cliente", Itens.get(position).GetIdCliente());
			params.putString("Mensagem", sMensagem);
			i.putExtras(params);
			startActivity(i);
		}
	  
	  
	
}
