/*
 * Searches the server's services by the typed text and lists them. Tapping one opens
 * NovoAgendamento with that service plus the booking details this screen received. onCreate reads
 * the server host and the incoming extras, then runs a first search at once. Each search runs the
 * remote call on a background thread and fills a fresh Items list. It then hands back to the UI
 * thread through FinalizaDialogo, which binds that list in AtualizaTela. The item click reads the
 * same Items list the adapter was built from, so list positions and rows line up.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.DSRESTConnection;
import com.lanronia.javaandroid.TDataSet;

import java.util.ArrayList;
import java.util.List;

public class buscaservico extends Activity implements AdapterView.OnItemClickListener {

	private ListView listview;
	private EditText edServico;
	private List<ItensListViewProdutos> Items;
	private ProgressDialog dialog;
	private Handler handler = new Handler();
	/**
	 * Server host from the "Servidor" preference; getConnection pairs it with the fixed port.
	 */
	private String sIP;
	
	/**
	 * Booking context passed on unchanged to NovoAgendamento on item click; each stays null when
	 * the intent carries no extras.
	 */
	private String sId_comanda;
	private String sData;
	private String sHora;
	private String sId_cliente;
	private String sProfissional;
	private String sCliente;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frmconsservico);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Falls back to a fixed default host when no server was saved on the settings screen.
		sIP = prefs.getString("Servidor", "192.168.1.1");
		
		edServico = (EditText) findViewById(R.id.ed_texto_servicos); 
		listview = (ListView) findViewById(R.id.lv_servicos);
		
		Items = new ArrayList<ItensListViewProdutos>();
		
		Intent intent = getIntent();
	    Bundle params = intent.getExtras();
	    
	    if (params != null) {
	    	sId_comanda = params.getString("id_comanda");
	    	sHora = params.getString("sHora");
	    	sData = params.getString("sData");
	    	sId_cliente = params.getString("id_cliente");
	    	sCliente = params.getString("cliente");
	    	sProfissional = params.getString("profissional");
	    }
	    
		// The first search runs as soon as the screen opens, using whatever text the field holds
		// at that point.
		BuscaServicos();
	}
	
	public void btnBuscaProdutoOnClick(View view) {
		BuscaServicos();
	}
	
	/**
	 * Starts a new list so a new search replaces the old results instead of adding to them; the
	 * adapter keeps the old list until AtualizaTela binds the new one.
	 */
	public void BuscaServicos() {
		Items = new ArrayList<ItensListViewProdutos>();
		
		dialog = ProgressDialog.show(this, "Aguarde...", "Pesquisando...");
		new Thread() {
			public void run() {
				// Network work stays off the UI thread; a connection and proxy are built fresh for
				// every search.
				DSRESTConnection conn = getConnection();
				DSProxy.TServerMethods1 serv = new DSProxy.TServerMethods1(conn);
				
				try {
					TDataSet ds = serv.BuscaProdutos(edServico.getText().toString());
					while (ds.next()) {
						// Columns 0, 1 and 2 of each row go to the item in that order, after the
						// icon.
						ItensListViewProdutos item = new ItensListViewProdutos(R.drawable.ic_services, ds.getColumns().getParameter(0).getValue().toString(), ds.getColumns().getParameter(1).getValue().toString(), ds.getColumns().getParameter(2).getValue().toString());
						Items.add(item);
					}
					
					FinalizaDialogo(false, "");
				} catch (Exception ex) {
					// Any failure, including one while reading a row, shows the exception text;
					// rows added before the failure are still listed, because AtualizaTela runs on
					// this path too.
					FinalizaDialogo(true, ex.toString());
				}
			}
		}.start();
	}
	
	/**
	 * Posts to the UI thread, because toasts, adapters and the dialog may only be touched there.
	 * The dialog is dismissed and the list bound on both the success and the error path.
	 */
	private void FinalizaDialogo(Boolean TemErro, String msg) {
		handler.post(new Runnable() {
			public void run() {
				if (TemErro) {
					Toast.makeText(buscaservico.this, msg, Toast.LENGTH_LONG).show();
				}
				AtualizaTela();
				dialog.dismiss();
			}
		});
	}
	
	private void AtualizaTela() {
		try
		{
			CustomAdapterProdutos adapter = new CustomAdapterProdutos(this, Items);
			listview.setAdapter(adapter);

			listview.setOnItemClickListener(this);
		}catch(Exception ex)
		{
			Toast.makeText(this, ex.toString(), Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
	
		Intent i = new Intent();
		// CLEAR_TOP removes any activities above an existing NovoAgendamento in the task before it
		// is brought forward.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.setClass(this, NovoAgendamento.class);
		
		Bundle params = new Bundle();
		// position indexes Items, the same list handed to the adapter in AtualizaTela.
		params.putString("id_produto", Items.get(position).getID().toString());
		params.putString("produto", Items.get(position).getDescricao().toString());
		params.putString("valor", Items.get(position).getValor().toString());
		params.putString("id_cliente", sId_cliente);
		params.putString("cliente", sCliente);
		params.putString("profissional", sProfissional);
		params.putString("data", sData);
		params.putString("hora", sHora);
		params.putString("id_comanda", sId_comanda);
		
		i.putExtras(params);
		
		startActivity(i);
	}
	
	/////////////////////////
	/// R E S T FRAMEWORK ///
	/////////////////////////
	private DSRESTConnection getConnection()
	{
		DSRESTConnection conn = new DSRESTConnection();
		conn.setHost(sIP);
		// Only the host is configurable; the port is always 8080.
		conn.setPort(8080);
		return conn;
	}

}
