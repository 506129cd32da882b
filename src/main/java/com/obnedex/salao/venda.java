/*
 * Registers a product sale on an order (comanda). The client, professional, product and unit price
 * come from the intent extras. A text watcher recomputes the total as unit price times quantity in
 * Brazilian format. The Sim/Não checkboxes act as an exclusive pair that decides the courtesy
 * flag. The register button calls RegistraVenda on a background thread and posts the result
 * through the handler to FinalizaDialogo, which shows it and, on success, returns to Comanda with
 * the order's extras.
 */
package com.obnedex.salao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.DSRESTConnection;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class venda extends Activity 
{
	/**
	 * sValor is the unit price as received, with a comma decimal separator; it is the base for
	 * every total calculation.
	 */
	private String sIP,sProfissional,sCliente,sId_cliente,sId_comanda,sId_produto,sMensagem,sNumero,sProduto,sData,sValor,sTotal;
	
	private EditText edProfissional,edProduto,edCliente,edQtda,edTotal;
	private CheckBox ChSim,ChNao;
	private ProgressDialog dialog;
    private Handler handler = new Handler();
	
    @Override
    public void onBackPressed()
    {
    	Intent i = new Intent();
    	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    	i.setClass(this, Comanda.class);
		Bundle params = new Bundle();
		params.putString("profissional", sProfissional);
		params.putString("cliente", sCliente);
		params.putString("id_cliente", sId_cliente);
		params.putString("data", sData);
		params.putString("numero", sNumero);
		params.putString("id_comanda", sId_comanda);
		params.putString("Mensagem", sMensagem);
		i.putExtras(params);
		startActivity(i);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frmvendaprodutos);
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        sIP = prefs.getString ("Servidor","192.168.1.1");
		
		edCliente = (EditText) findViewById(R.id.ed_venda_cliente);
		edProfissional = (EditText) findViewById(R.id.ed_venda_profissional);
		edProduto = (EditText) findViewById(R.id.ed_venda_produto);
		edQtda = (EditText) findViewById(R.id.ed_venda_qtda);
		edTotal = (EditText) findViewById(R.id.ed_venda_total);
		ChSim = (CheckBox) findViewById(R.id.chSim);
		ChNao = (CheckBox) findViewById(R.id.chNao);
        
		Intent intent = getIntent();
		Bundle params = intent.getExtras();
		if (params != null)
		{
			sProfissional = params.getString("profissional");
			sCliente = params.getString("cliente");
			sId_cliente = params.getString("id_cliente");
			sProduto = params.getString("produto");
			sId_produto = params.getString("id_produto");
			sId_comanda = params.getString("id_comanda");
			sData = params.getString("data");
			sNumero = params.getString("numero");
			sMensagem = params.getString("Mensagem");
			
			edCliente.setText(params.getString("cliente"));
			edProfissional.setText(params.getString("profissional"));
			edProduto.setText(params.getString("produto"));
			// The watcher is registered only after this, so setting "1" does not fire it; the
			// total is set directly to the unit price instead.
			edQtda.setText("1");
			sValor = params.getString("valor");
			edTotal.setText(sValor);
			edQtda.setFocusable(true);
		}
		edQtda.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s)
			{
				//nada aqui
			}
		
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				//nada aqui
			}
			public void onTextChanged(CharSequence s, int start, int before,int count)
			{
				
				// An empty quantity skips the recalculation and leaves the last total; the focus
				// listener restores it later.
				String sQtda = edQtda.getText().toString();
				if (sQtda.length() > 0)
				{
					try
					{
						// sValor arrives with a comma decimal separator, e.g. "12,50";
						// Float.parseFloat needs "12.50". With quantity 3 the total is 37.5, shown
						// and sent as "37,50" whatever the device locale, like the price.
						String sValorPonto = sValor.replace(",", ".");
						// Integer.parseInt rejects a quantity that is not a whole number, such as
						// "1.5"; the exception is shown as a toast and the total is left
						// unchanged.
						Float fTotal = Float.parseFloat(sValorPonto) * Integer.parseInt(sQtda);
						DecimalFormat formatoValor = new DecimalFormat("0.00", new DecimalFormatSymbols(new Locale("pt", "BR")));
						edTotal.setText(formatoValor.format(fTotal));
					}
					catch (Exception ex)
					{
						Toast.makeText(venda.this, ex.toString(), Toast.LENGTH_LONG).show();	
					}
				}
			}
		});
		edQtda.setOnFocusChangeListener(new View.OnFocusChangeListener() 
		{
		    public void onFocusChange(View v, boolean hasFocus)
		    {
		      // When focus leaves an empty quantity, the total is reset to the unit price and the
		      // quantity to "1"; that setText fires the watcher, which reformats the total, e.g.
		      // "12,5" becomes "12,50".
		      if (!hasFocus && edQtda.getText().toString().length() == 0)
		      {
		    	  edTotal.setText(sValor);
		    	  edQtda.setText("1");
		      }
		    }
		 });
    }
        
    public void btnRegistraVendaOnClick (View v) 
    {
    	dialog = ProgressDialog.show(venda.this, "Aguarde...","Registrando venda...");
		new Thread()
		{
			public void run()
			{
				DSRESTConnection conn = getConnection();
				DSProxy.TServerMethods1 serv = new DSProxy.TServerMethods1(conn);
				// The sale is a courtesy only when Sim is checked; the checkbox is read when the
				// thread runs, not when the button is pressed.
				Boolean bCortesia = false;
				if (ChSim.isChecked())
				{
					bCortesia = true;
				}				
				try
				{
					// The quantity and total are sent as the text the fields show, so the total
					// carries a comma separator.
					DSProxy.TServerMethods1.RegistraVendaReturns rsr = serv.RegistraVenda(sId_comanda, sProfissional, sId_cliente, sId_produto, edQtda.getText().toString(), edTotal.getText().toString(), bCortesia);
					if (!rsr.returnValue)
					{
						FinalizaDialogo(true,rsr.Erro);	
					}
					else
					{
						// Success is also sent with TemErro true; FinalizaDialogo tells it apart
						// only by this exact message text.
						FinalizaDialogo(true,"Venda realizada com sucesso!");
					}
				}
				catch (Exception ex)
				{
					FinalizaDialogo(true,ex.toString());		
				}							
			}			
		}.start();				
    }
   
    private DSRESTConnection getConnection()
    {
    	DSRESTConnection conn = new DSRESTConnection();
        conn.setHost(sIP);
        conn.setPort(8080);
    	return conn;
    }
    
    
    /**
     * Clicking Sim when it is checked clears Não. Clicking it when it was already checked leaves
     * both boxes unchecked, so Sim is checked again; this way one box always stays selected.
     */
    public void checkBoxSimOnClick (View v) 
    {
         if (ChSim.isChecked())
         {
        	 ChNao.setChecked(false);
     	 }
         else if (!ChSim.isChecked() && !ChNao.isChecked())
         {
        	 ChSim.setChecked(true);
          }
    }    
    
    /**
     * Mirrors checkBoxSimOnClick, so clicking Não when it is already selected leaves it selected.
     */
    public void checkBoxNaoOnClick (View v) 
    {
        if (ChNao.isChecked())
        {
            ChSim.setChecked(false);
        }
        else if (!ChNao.isChecked() && !ChSim.isChecked())
        {
            ChNao.setChecked(true);
        }
    } 
       
	/**
	 * With TemErro true it shows any message, but it navigates only for the exact success text;
	 * after an error the user stays on the screen. With false it navigates without a message.
	 */
	private void FinalizaDialogo(Boolean TemErro, final String msg)
	{
		handler.post(new Runnable()
		{
			public void run()
			{
				if (TemErro)
				{
		    		Toast.makeText(venda.this, msg, Toast.LENGTH_LONG).show();
		    		if (msg.equals("Venda realizada com sucesso!"))
		    		{
		    			AtualizaTela();
		    		}
				}
				else
				{
					AtualizaTela();
				}
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Starts Comanda, clearing the activities above it, with the order's extras, so the order
	 * screen reloads after the sale.
	 */
	private void AtualizaTela()
	{
    	Intent i = new Intent();
    	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    	i.setClass(this, Comanda.class);
		Bundle params = new Bundle();
		params.putString("profissional", sProfissional);
		params.putString("cliente", sCliente);
		params.putString("id_cliente", sId_cliente);
		params.putString("data", sData);
		params.putString("numero", sNumero);
		params.putString("id_comanda", sId_comanda);
		params.putString("Mensagem", sMensagem);
		i.putExtras(params);
		startActivity(i);
	}
}
