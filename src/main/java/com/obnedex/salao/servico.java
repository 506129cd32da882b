/*
 * Lets the user pick a service and an optional assistant for a professional and client, shows the
 * server's price for it, and registers it on an order through the DSProxy REST proxy. onCreate
 * reads the caller's extras, then a background thread fills the service and professional lists and
 * posts back through the handler so the spinners get adapters on the UI thread. Each service
 * selection starts another thread for the price, and the register button starts one for
 * RegistraServico. The shared dialog field holds the latest progress dialog, which each posted
 * callback dismisses. A successful registration returns to the screen chosen by the "acao" extra.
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.DSRESTConnection;
import com.lanronia.javaandroid.TDataSet;

import java.util.ArrayList;
import java.util.List;

public class servico extends Activity 
{
	/**
	 * Most fields come from the caller's extras and are passed back on return; sServico, sAuxiliar
	 * and sValor hold the current selection and are read by the worker threads.
	 */
	private String sIP,sProfissional,sCliente,sId_cliente,sId_agenda,sId_comanda,sData,sHora,sNumero,sMensagem,sAcao,sServico,sAuxiliar,sValor;

	private EditText edProfissional,edCliente,edSerValor;
	private Spinner  spServicos,spAuxiliar;
	private ProgressDialog dialog;
    /**
     * Built during activity construction on the main thread, so every runnable posted from the
     * worker threads runs on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Position 0 of each list is a placeholder: "Selecionar" for services and "Sem auxiliar" for
     * assistants, followed by the server rows.
     */
    private List<String> Servicos = new ArrayList<String>();
    private List<String> Auxiliares = new ArrayList<String>();

    /**
     * Does not call super; it starts the return screen itself with the current extras, the same
     * way MenuPrincipal does.
     */
    @Override
    public void onBackPressed()
    {
    	Intent i = new Intent();
    	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    	// "0" returns to Comanda and any other value returns to NovoAgendamento; "acao" itself is
    	// not passed back.
    	if (sAcao.equals("0"))
    	{
    		i.setClass(this, Comanda.class);	
    	}
    	else
    	{
    		i.setClass(this, NovoAgendamento.class);
    	}
		Bundle params = new Bundle();
		params.putString("profissional", sProfissional);
		params.putString("cliente", sCliente);
		params.putString("id_cliente", sId_cliente);
		params.putString("data", sData);
		params.putString("hora", sHora);
		params.putString("numero", sNumero);
		params.putString("id_agenda", sId_agenda);
		params.putString("id_comanda", sId_comanda);
		params.putString("Mensagem", sMensagem);
		i.putExtras(params);
		startActivity(i);
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frmservicos);
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The server host comes from the "Servidor" preference, with a fixed fallback when it is
        // unset.
        sIP = prefs.getString ("Servidor","192.168.1.1");
        
		Intent intent = getIntent();
		Bundle params = intent.getExtras();
		if (params != null)
		{
			sProfissional = params.getString("profissional");
			sCliente = params.getString("cliente");
			sId_cliente = params.getString("id_cliente");
			sId_comanda = params.getString("id_comanda");
			sId_agenda = params.getString("id_agenda");
			sData = params.getString("data");
			sHora = params.getString("hora");
			sNumero = params.getString("numero");
			sMensagem = params.getString("Mensagem");
			sAcao = params.getString("acao");
		}
		edSerValor = (EditText) findViewById(R.id.ed_servico_valor);
		edProfissional = (EditText) findViewById(R.id.ed_profissional_servico);
		edCliente = (EditText) findViewById(R.id.ed_cliente_servico);
		spAuxiliar = (Spinner) findViewById(R.id.sp_auxiliar);
		spServicos = (Spinner) findViewById(R.id.sp_servicos);
		edProfissional.setText(sProfissional);
		edCliente.setText(sCliente);
		// Clearing before seeding keeps the placeholders at position 0, ahead of any rows loaded
		// from the server.
		Servicos.clear();
		Auxiliares.clear();
		Auxiliares.add("Sem auxiliar");
		Servicos.add("Selecionar");
		// The load thread fills Servicos and Auxiliares off the UI thread; the spinners only
		// receive adapters afterwards in AtualizaTela, even when the load fails, so the lists are
		// read on the UI thread only after the posted callback runs.
		dialog = ProgressDialog.show(servico.this, "Aguarde...","Carregando...");
		new Thread()
		{
			public void run()
			{
				DSRESTConnection conn = getConnection();
				DSProxy.TServerMethods1 serv = new DSProxy.TServerMethods1(conn);
				try
				{
					// Both queries share one try block, so if GetProfissionais fails, the services
					// already added are still shown and the assistant list keeps only its
					// placeholder.
					TDataSet ds = serv.GetServicos(sProfissional);
					while (ds.next())
					{
						Servicos.add(ds.getValue("DESCRICAO").GetAsAnsiString());
					}
					ds = serv.GetProfissionais();
					while (ds.next())
					{
						Auxiliares.add(ds.getValue("NOME").GetAsAnsiString());
					}
					FinalizaDialogo(false, "");
				}
				catch (Exception ex)
				{
					// The error text is shown as a toast, and AtualizaTela still runs, so the
					// spinners get whatever was loaded.
					FinalizaDialogo(true, ex.toString());
				}							
			}				
        }.start();
		// Every selection, including the "Selecionar" placeholder, asks the server for the price
		// of the selected text for this client.
		spServicos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
            public void onItemSelected(AdapterView<?> parent, View v, int posicao, long id)
            {
               sServico = parent.getItemAtPosition(posicao).toString();
               dialog = ProgressDialog.show(servico.this, "Aguarde...","Carregando...");
       		   new Thread()
       		   {
       				public void run()
       				{
       					DSRESTConnection conn = getConnection();
       					DSProxy.TServerMethods1 serv = new DSProxy.TServerMethods1(conn);
       					try
       					{
       						DSProxy.TServerMethods1.GetValorServReturns VSR;
       						VSR = serv.GetValorServ(sServico,sCliente);
       						if (VSR.returnValue)
       						{
       							FinalizaBuscaValorServico(false,"",VSR.Valor);
       						}
       						else
       						{
       							// On any error the value is not applied, so the price field keeps
       							// its previous text.
       							FinalizaBuscaValorServico(true,"Não foi possível obter o preço do serviço!","0,00");
       						}
       					}
       					catch (Exception ex)
       					{
       						FinalizaBuscaValorServico(true,ex.toString(),"");
       					}							
       				}				
       		    }.start();
            }
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
	}
	
	/**
	 * Runs on the UI thread via the handler: it writes the price only when there was no error, and
	 * it always closes the dialog.
	 */
	private void FinalizaBuscaValorServico(Boolean TemErro,final String msg,final String Valor)
	{
		handler.post(new Runnable()
		{
			public void run()
			{
				if (TemErro)
				{
					Toast.makeText(servico.this, msg, Toast.LENGTH_LONG).show();
				}
				else
				{
					SetValorServico(Valor);
				}
				dialog.dismiss();
			}
		});
	}
	
    private void SetValorServico(String Valor)
    {
    	edSerValor.setText(Valor);
    }
    
	/**
	 * Called once by the initial load; it binds the adapters even after a failure.
	 */
	private void FinalizaDialogo(Boolean TemErro, final String msg)
	{
		handler.post(new Runnable()
		{
			public void run()
			{
				if (TemErro)
				{
					Toast.makeText(servico.this, msg, Toast.LENGTH_LONG).show();
				}
				AtualizaTela();
				dialog.dismiss();
			}
		});
	}

	/**
	 * The adapters wrap the lists directly, so whatever the load thread added is shown once this
	 * runs.
	 */
	private void AtualizaTela()
	{
		ArrayAdapter<String> aAuxiliares = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,Auxiliares);
		ArrayAdapter<String> aServicos = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,Servicos);
		aAuxiliares.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		aServicos.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spAuxiliar.setAdapter(aAuxiliares);
		spServicos.setAdapter(aServicos);
	}

    /**
     * Creates a new connection on each call, using the preference host and the fixed port 8080.
     */
    private DSRESTConnection getConnection()
    {
    	DSRESTConnection conn = new DSRESTConnection();
  	    conn.setHost(sIP);
  	    conn.setPort(8080);
    	return conn;
    }
    
    /**
     * Used after a successful registration; it builds the same intent and extras as the back
     * button.
     */
    private void MenuPrincipal()
    {
    	Intent i = new Intent();
    	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    	if (sAcao.equals("0"))
    	{
    		i.setClass(this, Comanda.class);	
    	}
    	else
    	{
    		i.setClass(this, NovoAgendamento.class);
    	}
		Bundle params = new Bundle();
		params.putString("profissional", sProfissional);
		params.putString("cliente", sCliente);
		params.putString("id_cliente", sId_cliente);
		params.putString("data", sData);
		params.putString("hora", sHora);
		params.putString("numero", sNumero);
		params.putString("id_agenda", sId_agenda);
		params.putString("id_comanda", sId_comanda);
		params.putString("Mensagem", sMensagem);
		i.putExtras(params);
		startActivity(i);
    }
    
	/**
	 * Both outcomes show the message; only success leaves the screen, so after an error the user
	 * can change the selection and retry.
	 */
	private void FinalizaRegistro(Boolean TemErro, final String msg)
	{
		handler.post(new Runnable()
		{
			public void run()
			{
				if (!TemErro)
				{
		    		Toast.makeText(servico.this, msg, Toast.LENGTH_LONG).show();
		    		MenuPrincipal();
				}
				else
				{
		    		Toast.makeText(servico.this, msg, Toast.LENGTH_LONG).show();
				}
				dialog.dismiss();
			}
		});
	}
    
    public void btnRegServicoOnClick (View v) 
    {
    	// The selections and the possibly edited price text are captured on the UI thread before
    	// the worker starts; the "Sem auxiliar" placeholder is sent as is.
    	sServico = spServicos.getSelectedItem().toString();
    	sAuxiliar = spAuxiliar.getSelectedItem().toString();
    	sValor = edSerValor.getText().toString();
    	dialog = ProgressDialog.show(servico.this, "Aguarde...","Adicionando serviço...");
		new Thread()
		{
			public void run()
			{
				DSRESTConnection conn = getConnection();
				DSProxy.TServerMethods1 serv = new DSProxy.TServerMethods1(conn);
				try
				{
					DSProxy.TServerMethods1.RegistraServicoReturns rsr = serv.RegistraServico(sId_comanda, sProfissional, sServico, sCliente, sAuxiliar, sValor);
					if (!rsr.returnValue)
					{
						// A false return value is shown with the server's Erro text after an
						// "ERRO: " prefix.
						FinalizaRegistro(true,"ERRO: " + rsr.Erro);	
					}
					else
					{
						FinalizaRegistro(false,"Serviço adicionado com sucesso!");
					}
				}
				catch (Exception ex)
				{
					FinalizaRegistro(true,ex.toString());		
				}							
			}			
		}.start();				
    }    
}
