/*
 * Searches products by the field text and passes the chosen one to venda, together with the client
 * and comanda context this screen was opened with. onCreate stores that context from the extras,
 * binds the views and runs a first search. BuscaProduto fetches rows on a worker thread, and
 * FinalizaDialogo brings the result back to the UI thread, where AtualizaTela binds it. The stored
 * extras are only forwarded and are never sent to the server here.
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

public class buscaprodutos extends Activity implements OnItemClickListener{
	private ListView listview;
	private EditText edProduto;
	private ProgressDialog dialog;
	private Handler handler = new Handler();
	private List<ItensListViewProdutos> ItensProdutos;
	private String sCliente,sId_cliente,sProfissional,sId_comanda,sData,sNumero,sMensagem,sIP;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frmconsproduto);
		
		SharedPreferences shared = PreferenceManager
				.getDefaultSharedPreferences(this);
		sIP = shared.getString("Servidor", "192.168.1.1"); 
		
		edProduto = (EditText)findViewById(R.id.ed_texto_produtos);
		listview = (ListView) findViewById(R.id.lv_servicos);
		ItensProdutos = new ArrayList<ItensListViewProdutos>();
		
		Intent intent = getIntent();
		Bundle params = intent.getExtras();	
		// When this screen is opened from buscacliente with Acao "1", only id_cliente, cliente and
		// profissional arrive, so sId_comanda, sData, sNumero and sMensagem stay null and reach
		// venda as null.
		if (params != null) {
			sId_cliente = params.getString("id_cliente");
			sCliente = params.getString("cliente");
			sProfissional = params.getString("profissional");
			sId_comanda = params.getString("id_comanda");
			sData = params.getString("data");
			sNumero = params.getString("numero");
			sMensagem = params.getString("Mensagem");
			
		}
		
		BuscaProduto();
	}
	
	public void btnBuscaProdutoOnClick(View v){
		BuscaProduto();
	}
	
	public void BuscaProduto(){
		// A new list for each search; the old adapter keeps the previous rows until AtualizaTela
		// runs.
		ItensProdutos = new ArrayList<ItensListViewProdutos>();
		dialog = ProgressDialog.show(this, "Aguarde...", "Pesquisando...");
		Thread t = new Thread() {

			public void run() {
				DSRESTConnection conn = getConnection();
				DSProxy.TServerMethods1 serv = new DSProxy.TServerMethods1(conn);
				try {
					TDataSet ds = serv.BuscaProdutos(edProduto.getText().toString());
					ItensListViewProdutos item;

					while (ds.next()) {
						// Each row is read by column index 0 to 2, in the order the
						// ItensListViewProdutos constructor takes them; a failing row ends the
						// loop in the catch and keeps the rows read so far.
						item = new ItensListViewProdutos(R.drawable.ic_produtos, 
								ds.getColumns().getParameter(0).getValue().toString(),
								ds.getColumns().getParameter(1).getValue().toString(),
								ds.getColumns().getParameter(2).getValue().toString());
						
						ItensProdutos.add(item);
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
					Toast.makeText(buscaprodutos.this, msg, Toast.LENGTH_LONG).show();
				}
				AtualizaTela();
				dialog.dismiss();
			}
		});
	}
	
	
	private void AtualizaTela() {
		// A failure while binding appears as a toast, and FinalizaDialogo still dismisses the
		// dialog afterwards.
		try{
		CustomAdapterProdutos adapter = new CustomAdapterProdutos(this, ItensProdutos);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
	}catch (Exception e){
		Toast.makeText(buscaprodutos.this, e.toString(), Toast.LENGTH_LONG).show();
	}
	}
	
	  public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		 	Intent i = new Intent();
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setClass(this, venda.class);
			Bundle params = new Bundle();
			// position indexes the ItensProdutos that was last bound; the id, description and
			// value come from that row, and everything else comes from this screen's extras.
			params.putString("id_produto", ItensProdutos.get(position).getID().toString());
			params.putString("produto", ItensProdutos.get(position).getDescricao().toString());
			params.putString("valor", ItensProdutos.get(position).getValor().toString());
			params.putString("id_cliente", sId_cliente);
			params.putString("cliente", sCliente);
			params.putString("profissional", sProfissional);
			params.putString("Mensagem", sMensagem);
			params.putString("numero", sNumero);
			params.putString("id_comanda", sId_comanda);
			params.putString("data", sData);
			i.putExtras(params);
			startActivity(i);
		}

	private DSRESTConnection getConnection() {
		DSRESTConnection conn = new DSRESTConnection();
		// The host comes from preferences and the port is fixed; each search builds a new
		// connection.
		conn.setHost(sIP);
		conn.setPort(8080);
		return conn;
	}
		
	
}
