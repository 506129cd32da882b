/*
 * Searches clients by the text in the search field and sends the chosen client to a screen picked
 * by the "Acao" extra. onCreate reads the server host, binds the views, keeps the caller's extras
 * and runs a first search at once; the search button repeats it. BuscaCliente replaces Itens,
 * queries the server on a worker thread and posts FinalizaDialogo to the UI thread, which binds a
 * new adapter through AtualizaTela. onItemClick then reads the tapped row from Itens and forwards
 * it with the professional and, for some actions, the message and date.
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

public class buscacliente extends Activity  implements OnItemClickListener{
	private ListView listview;
	private EditText edCliente;
	private ProgressDialog dialog;
	private Handler handler = new Handler();
	private List<ItemListViewClientes> Itens;
	private String sAcao,sProfissional,sData,sMensagem,sIP;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frmconscliente);
		
		SharedPreferences shared = PreferenceManager
				.getDefaultSharedPreferences(this);
		// When no host is saved, a fixed fallback is used; getConnection pairs the host with a
		// fixed port.
		sIP = shared.getString("Servidor", "192.168.1.1"); 
		
		// Both views must be bound before BuscaCliente runs, because its worker thread reads
		// edCliente and its result binds listview.
		edCliente = (EditText)findViewById(R.id.ed_texto_cliente);
		listview = (ListView) findViewById(R.id.lv_clientes);
		Itens = new ArrayList<ItemListViewClientes>();
		
		Intent intent = getIntent();
		Bundle params = intent.getExtras();	
		if (params != null) {
			sAcao = params.getString("Acao");
			sProfissional = params.getString("profissional");
			sData = params.getString("data");
			sMensagem = params.getString("Mensagem");
		}
		
		BuscaCliente();
		
		
	}
	
	private DSRESTConnection getConnection() {
		DSRESTConnection conn = new DSRESTConnection();
		conn.setHost(sIP);
		conn.setPort(8080);
		return conn;
	}
	
	public void btnBuscaClienteOnClick(View v){
		BuscaCliente();
	}
	
	public void BuscaCliente(){
		// A new list for each search keeps rows from the previous query out of this one; the
		// adapter keeps showing the old list until AtualizaTela runs.
		Itens = new ArrayList<ItemListViewClientes>();
		dialog = ProgressDialog.show(this, "Aguarde...", "Pesquisando...");
		Thread t = new Thread() {

			public void run() {
				DSRESTConnection conn = getConnection();
				DSProxy.TServerMethods1 serv = new DSProxy.TServerMethods1(conn);
				try {
					TDataSet ds = serv.BuscaCliente(edCliente.getText().toString());
					ItemListViewClientes item;

					while (ds.next()) {
						// Each row is read by column indexes 0 and 1, in the order the
						// ItemListViewClientes constructor takes them. If a row fails, the catch
						// runs, the rows added so far stay in Itens and the error text appears as
						// a toast.
						item = new ItemListViewClientes(R.drawable.com_facebook_profile_default_icon, 
								ds.getColumns().getParameter(0).getValue().toString(),
								ds.getColumns().getParameter(1).getValue().toString());
						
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
	
	private void FinalizaDialogo(final Boolean TemErro, final String msg) {
		handler.post(new Runnable() {
			public void run() {
				if (TemErro) {
					Toast.makeText(buscacliente.this, msg, Toast.LENGTH_LONG).show();
				}
				AtualizaTela();
				// Dismissed only after the list has been rebound, on both outcomes.
				dialog.dismiss();
			}
		});
	}
	
	private void AtualizaTela() {
		CustomAdapterClientes adapter = new CustomAdapterClientes(this, Itens);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
	}

	  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent(); 
		Bundle params = new Bundle();
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
		// Acao "0" opens historico, "1" buscaprodutos, "2" servico, "3" NovoAgendamento (the code
		// agenda sends) and "4" Comanda (the code btnNovaComanda in buscacomanda sends). Every
		// branch passes the tapped client's name and id plus the professional.
		if (sAcao.equals("0")){
			i.setClass(this, historico.class);
			params.putString("cliente", Itens.get(position).getCliente().toString());
			params.putString("id_cliente", Itens.get(position).getID().toString());
			params.putString("profissional", sProfissional);
		} else if (sAcao.equals("1")){
			i.setClass(this, buscaprodutos.class);
			params.putString("cliente", Itens.get(position).getCliente().toString());
			params.putString("id_cliente", Itens.get(position).getID().toString());
			params.putString("profissional", sProfissional);
		} else if (sAcao.equals("2")){
			i.setClass(this, servico.class);
			params.putString("cliente", Itens.get(position).getCliente().toString());
			params.putString("id_cliente", Itens.get(position).getID().toString());
			params.putString("profissional", sProfissional);
		} else if (sAcao.equals("3")){
			i.setClass(this, NovoAgendamento.class);
			params.putString("Mensagem", sMensagem);
			params.putString("cliente", Itens.get(position).getCliente().toString());
			params.putString("id_cliente", Itens.get(position).getID().toString());
			params.putString("profissional", sProfissional);
			params.putString("data", sData);
			// On this route id_comanda is "0", the same value agenda sent.
			params.putString("id_comanda", "0");
		} else if (sAcao.equals("4")){
			i.setClass(this, Comanda.class);
			params.putString("Mensagem", sMensagem);
			params.putString("cliente", Itens.get(position).getCliente().toString());
			// On this route id_comanda is empty, the same value btnNovaComanda sent, unlike the
			// "0" on the appointment route.
			params.putString("id_comanda", "");
			params.putString("id_cliente", Itens.get(position).getID().toString());
			params.putString("profissional", sProfissional);
		}
		i.putExtras(params);
		startActivity(i);
		
	}
	
}
