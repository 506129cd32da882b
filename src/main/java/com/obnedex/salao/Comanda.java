/*
 * Shows one salon order (comanda) and its service and product-sale lists, and lets the user add to
 * it or confirm it. Creation reads the server host from preferences and the order's state from the
 * intent extras. With an empty order id it opens a new order on the server; otherwise it shows the
 * given fields and loads the order's items. Every server call runs on a new thread and posts its
 * result through the handler to the main thread, which updates the screen and dismisses the shared
 * progress dialog. The add buttons pass the full state to other screens, and confirming saves and
 * returns to the main menu.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.DSRESTConnection;
import com.lanronia.javaandroid.TDataSet;

import java.sql.Date;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Comanda extends Activity implements AdapterView.OnItemClickListener 
{
	/**
	 * The string fields below hold the order's state. They come from the launching intent's extras
	 * and go unchanged into the extras of every screen opened from here, so that screen can carry
	 * them back.
	 */
	public String sProfissional;
	public String sCliente;
	public String sData;
	public String sNumero;
	private EditText edNumero;
	private EditText edData;
	private EditText edProfissional;
	private EditText edCliente;
	public String sId_cliente;
	public String sId_comanda;
	public String sMensagem;
	public String sIP;
	private ListView listView;
	private ListView lvProdutos;
	private TextView txt_total_servicos;
	private TextView txt_total_produtos;
	private List<ItemListViewAgendaItens> Itens;
	private List<ItemListViewItensProdutos> ItensVenda;
	private Date data;
	/**
	 * Shared by the load, open and save operations: each assignment replaces the previous
	 * reference, and each worker ends by posting a runnable that dismisses whichever dialog the
	 * field holds at that moment.
	 */
	private ProgressDialog dialog;
	/**
	 * Pixel heights for the services and products lists, grown by 36 per row while loading and
	 * applied in AtualizaItensComanda.
	 */
	private int iContItem;
	private int iContItemVendas = 0;
	/**
	 * Running sums of the price column of each list, shown with two decimals under the lists.
	 */
	public float fTotalProdutos = 0;
	public float fTotalServicos;
	/**
	 * Created with the activity on the main thread, so runnables posted from worker threads may
	 * touch views.
	 */
	private Handler handler = new Handler();
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
      
		setContentView(R.layout.frmcomanda);
		
		// Host used by getConnection for every server call from this screen. It is read once per
		// creation, so a changed preference takes effect the next time the screen is created.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        sIP = prefs.getString("Servidor","192.168.1.1");
		
		edNumero = (EditText) findViewById(R.id.ed_numero_comanda);
		edData = (EditText) findViewById(R.id.txt_data_comanda);
		edProfissional = (EditText) findViewById(R.id.ed_profissional_comanda);
		edCliente = (EditText) findViewById(R.id.ed_cliente_comanda);
		listView = (ListView) findViewById(R.id.lvItensComanda);
		lvProdutos = (ListView) findViewById(R.id.lv_comanda_produtos);
		txt_total_servicos = (TextView) findViewById(R.id.txt_total_servicos);
		txt_total_produtos = (TextView) findViewById(R.id.txt_total_produtos);
		
		Itens = new ArrayList<ItemListViewAgendaItens>();
		ItensVenda = new ArrayList<ItemListViewItensProdutos>();
		
		Intent i = getIntent();
		Bundle params = i.getExtras();
		if (params != null)
		{
			sProfissional = params.getString("profissional");
			sCliente = params.getString("cliente");
			sId_cliente = params.getString("id_cliente");
			sData = params.getString("data");
			sNumero = params.getString("numero");
			sId_comanda = params.getString("id_comanda");
			sMensagem = params.getString("Mensagem");
			
			// No order id yet: the server opens a new order for the client, and its returned
			// number and id replace the values from the extras.
			if (sId_comanda.equals(""))
			{		
				//cria uma comanda
				data = new Date(System.currentTimeMillis());
				// A new order is shown with today's date as dd/MM/yyyy. For example, the fifth day
				// of March 2024 is shown as 05/03/2024.
				sData = android.text.format.DateFormat.format("dd/MM/yyyy", data).toString();
				
				dialog = ProgressDialog.show(Comanda.this, "Aguarde...","Carregando...");	
		    	new Thread() 
		    	{
		    		public void run() 
		    		{				
		    			DSRESTConnection conn = getConnection();
		    	 		DSProxy.TServerMethods1 serv = new DSProxy.TServerMethods1(conn);
		    			try
		    			{
		    				DSProxy.TServerMethods1.AbrirComandaReturns ACR = serv.AbrirComanda(sId_cliente);
		    				// On success the returned code and id are stored before the screen is
		    				// refreshed. On failure the server's error text is shown and the
		    				// fields stay empty.
		    				if (ACR.returnValue)
	    					{
		    					sNumero = ACR.codigo;
		    					sId_comanda = ACR.id_comanda;	
		    					FinalizaDialogo(false,"");
	    					}
	    					else
	    					{
	    						FinalizaDialogo(true,ACR.Erro);	
	    					}
		    			}catch (Exception e){
		    				FinalizaDialogo(true,e.toString());	
		    			}
		    		}				
		    	}.start();
			}
			else
			{
				// A date from the server (yyyy-MM-dd) has its dashes made slashes before Date.parse,
				// and is then shown as dd/MM/yyyy. One that comes back from servico or venda is
				// dd/MM/yyyy already, which Date.parse would read as MM/dd, so it stays as it is.
				if (sData.contains("-"))
				{
					sData = sData.replace("-", "/");
					data = new Date(Date.parse(sData));
					sData = android.text.format.DateFormat.format("dd/MM/yyyy", data).toString();
				}
				
				edNumero.setText(sNumero);
				edData.setText(sData);
				edProfissional.setText(sProfissional);
				edCliente.setText(sCliente);
				// Items are loaded only for an existing order. A newly opened order starts with no
				// items, so nothing is fetched.
				BuscaItensComanda();
			}
		}
	}
	/**
	 * Returns to the main menu with the date, professional and message. CLEAR_TOP closes any
	 * activities above an existing main-menu instance in the task.
	 */
	private void MenuPrincipal()
	{
		/*Chama a activity menu principal*/
		Intent i = new Intent();
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		i.setClass(this, menuprincipal.class);
		Bundle params = new Bundle();
		params.putString("data", sData);
		params.putString("profissional", sProfissional);
		params.putString("Mensagem", sMensagem);
		i.putExtras(params);
		startActivity(i);
	}
	/**
	 * Posted to the main thread. The message is shown in both cases, but the screen leaves for the
	 * main menu only on success, so a failed save keeps the user here to retry.
	 */
	private void FinalizaDialogMenuPrincipal(final Boolean TemErro,final String msg)
	{
		handler.post(new Runnable() 
    	{
    		public void run() 
    		{
    			if (TemErro)
    				Toast.makeText(Comanda.this, msg,Toast.LENGTH_LONG).show();
    			else
    			{
    				Toast.makeText(Comanda.this, msg,Toast.LENGTH_LONG).show();
    				MenuPrincipal();
    			}

    			dialog.dismiss();
    		}
    	});	
	}
	
	/**
	 * Saves the order with its current client on the server. The server's sErro text is shown even
	 * on success.
	 */
	public void btnConfirmComanda(View v)
	{
		dialog = ProgressDialog.show(Comanda.this, "Aguarde...","Salvando alterações");
    	new Thread() 
    	{
    		public void run() 
    		{				
    			DSRESTConnection conn = getConnection();
    	 		DSProxy.TServerMethods1 serv = new DSProxy.TServerMethods1(conn);
    			try
    			{
    				DSProxy.TServerMethods1.UpdateComandaReturns UCR = serv.UpdateComanda(sId_comanda,sId_cliente);
    				if (UCR.returnValue)
    				{
    					FinalizaDialogMenuPrincipal(false,UCR.sErro);
    				}
    				else
    				{
    					FinalizaDialogMenuPrincipal(true,UCR.sErro);	
    				}
    			}catch (Exception e){
    				FinalizaDialogMenuPrincipal(true,e.toString());
    			}
    		}				
    	}.start();
	}
	/**
	 * Opens product search with every state value, so that screen can rebuild this one with the
	 * same order.
	 */
	public void btnAddProdutoOnClick(View v) 
    {
    	/*Chama a activity de produtos*/
    	Intent i = new Intent();
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		i.setClass(this, buscaprodutos.class);
		Bundle params = new Bundle();
		params.putString("Acao", "1");
		params.putString("profissional", sProfissional);
		params.putString("id_comanda", sId_comanda);
		params.putString("cliente", sCliente);
		params.putString("data", sData);
		params.putString("numero", sNumero);
		params.putString("Mensagem", sMensagem);
		params.putString("id_cliente", sId_cliente);
		i.putExtras(params);
		startActivity(i);        		
    }
	/**
	 * Opens the services screen with the same state values as the product button, plus its own
	 * action extra.
	 */
	public void btnAddServicoOnClicK(View v)
	{
		Intent i = new Intent();  
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		i.setClass(this, servico.class);
		Bundle params = new Bundle();
		params.putString("profissional", sProfissional);
		params.putString("id_comanda", sId_comanda);
		params.putString("cliente", sCliente);
		params.putString("data", sData);
		params.putString("acao", "0");  
		params.putString("numero", sNumero);
		params.putString("Mensagem", sMensagem);
		params.putString("id_cliente", sId_cliente);
		i.putExtras(params);
		startActivity(i);  
	}
    /**
     * Reloads both lists from scratch. The row heights are reset and the lists are cleared on the
     * calling thread before the worker refills them; the two totals are only ever added to here.
     */
    public void BuscaItensComanda() 
    {
		iContItem = 0;
		iContItemVendas = 0;
		
		Itens.clear();
		ItensVenda.clear();
		
        dialog = ProgressDialog.show(Comanda.this, "Aguarde...","Carregando serviços...");	
    	new Thread() 
    	{
    		public void run() 
    		{	
    			TDataSet ds;
        		DSRESTConnection conn = getConnection();
        		DSProxy.TServerMethods1 serv = new DSProxy.TServerMethods1(conn);
        		try
        		{	
        			// Each row supplies three columns to the item. Column 2 is the price, which is
        			// also summed.
        			ds = serv.BuscaItensComanda(sId_comanda);
        			while (ds.next())
        			{
        				//Vetor de servicos
        				ItemListViewAgendaItens item = new ItemListViewAgendaItens(R.drawable.ic_excluir,
        						ds.getColumns().getParameter(0).getValue().toString(),
        						ds.getColumns().getParameter(1).getValue().toString(),
        						ds.getColumns().getParameter(2).getValue().toString());
        				Itens.add(item);
        				/*
        				 * Soma a altura de uma linha ao lvItensComanda 
        				 * para cada servico
        				 */
        				iContItem = iContItem + 36;
        				// The server's comma decimal is turned into a dot so Float.valueOf can
        				// parse it, for example "45,50" becomes 45.5. Two services raise iContItem
        				// to 72.
        				fTotalServicos += Float.valueOf(ds.getColumns().getParameter(2).getValue().toString().replace(",", "."));
        			}
        			
        			//Vetor de itens do Produto
        			ds = serv.BuscaItensVenda(sId_comanda);
        			// Product sales are fetched only after the services succeed. Any exception
        			// from either query skips the screen update and shows only the error.
        			while (ds.next())
        			{
        				ItemListViewItensProdutos item = new ItemListViewItensProdutos(R.drawable.ic_excluir,
        								ds.getColumns().getParameter(0).getValue().toString(),
        								ds.getColumns().getParameter(1).getValue().toString(),
        								ds.getColumns().getParameter(2).getValue().toString());
        				ItensVenda.add(item);
        				/*
        				 * Soma a altura de uma linha ao lvProdutos 
        				 * para cada produto
        				 */
        				iContItemVendas = iContItemVendas + 36;
        				fTotalProdutos += Float.valueOf (ds.getColumns().getParameter(2).getValue().toString().replace(",", "."));
        			}
        			
        			// The lists are filled on this worker thread. Adapters are attached only in
        			// the posted runnable, after filling has ended.
        			FinalizaDialogoItensComanda(false,"");
        		}catch (Exception e){
        			FinalizaDialogoItensComanda(true,e.toString());
        		}
    		}				
    	}.start();
    }
    /**
     * Builds a new connection for each call, to the preference host on fixed port 8080.
     */
    private DSRESTConnection getConnection()
    {
        DSRESTConnection conn = new DSRESTConnection();

        conn.setHost(sIP);
        conn.setPort(8080);
        
        return conn;
    }
    /**
     * Posted to the main thread after opening an order. On success it shows the new number and
     * date; on error it shows the message. It dismisses the dialog in both cases.
     */
    private void FinalizaDialogo(final Boolean TemErro,final String msg)
    {
    	handler.post(new Runnable() {
    		public void run() {
    			if (TemErro)
    				Toast.makeText(Comanda.this, msg,Toast.LENGTH_LONG).show();
    			else
    			{
    				AtualizaTela();
    			}

    			dialog.dismiss();
    		}
    	});	
    }
    /**
     * Same pattern as FinalizaDialogo, but on success it attaches the loaded lists to the screen.
     */
    private void FinalizaDialogoItensComanda(final Boolean TemErro,final String msg)
    {
    	handler.post(new Runnable() {
    		public void run() {
    			if (TemErro)
    				Toast.makeText(Comanda.this, msg,Toast.LENGTH_LONG).show();
    			else
    			{
    				AtualizaItensComanda();
    			}

    			dialog.dismiss();
    		}
    	});	
    }
	/**
	 * The adapters get the list view and total view so they can shrink the list and recompute its
	 * total after deleting a row. An empty list still gets one 36-pixel row so its box is drawn.
	 */
	private void AtualizaItensComanda() 
	{
		CustomAdapterItemsAgenda adapter = new CustomAdapterItemsAgenda(this, Itens,listView,txt_total_servicos);
		CustomAdapterItensVenda adapterItensVenda = new CustomAdapterItensVenda(this, ItensVenda,lvProdutos,txt_total_produtos);
		
		//Formata o valor para 2 casas depois da virgula
		DecimalFormat formatoValor = new DecimalFormat("0.00");
		formatoValor.setMaximumFractionDigits(2);

		//Lista vazia: altura de 1 item
		if (iContItem == 0)
			iContItem = 36;
		//Lista vazia: altura de 1 item
		if (iContItemVendas == 0)
			iContItemVendas = 36;
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// Each list is sized to fit its rows rather than scroll. For example, three services give
		// a height of 108 pixels.
		listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,iContItem));
		
		lvProdutos.setAdapter(adapterItensVenda);
		lvProdutos.setOnItemClickListener(this);
		
		lvProdutos.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,iContItemVendas));	
		
		// The "0.00" pattern always prints two decimals, so 45.5 appears as 45.50, with the
		// decimal separator of the device locale.
		txt_total_servicos.setText("Total: " + formatoValor.format(fTotalServicos));
		txt_total_produtos.setText("Total: " + formatoValor.format(fTotalProdutos));
	}
    /**
     * Copies the state strings into the four fields. This runs on the main thread via
     * FinalizaDialogo.
     */
    private void AtualizaTela() 
    {
    	/*
		 * Atualiza as informações da tela
		 */    	
    	edNumero.setText(sNumero);
		edData.setText(sData);
		edProfissional.setText(sProfissional);
		edCliente.setText(sCliente);		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{		
	}
}
