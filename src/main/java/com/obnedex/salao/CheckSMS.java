package com.obnedex.salao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.DSRESTConnection;
import com.lanronia.javaandroid.TDataSet;

/**
 * Receiver that runs only on Wi-Fi and only when the "Gateway" preference is on. It fetches
 * pending messages from the server on a worker thread and passes each one to SendSMS on the main
 * thread.
 */
public class CheckSMS extends BroadcastReceiver{
	private String sIP;
	
	@Override
	public void onReceive(final Context context, Intent intent) {
		DetectaConexao Conexao = new DetectaConexao(context);
		
		if (Conexao.isConectedWiFi())
		{
			final Handler handler = new Handler();
			
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	        sIP = prefs.getString("Servidor","192.168.1.1");
			
			// "Gateway" defaults to false, so messages are relayed only after the preference is
			// switched on.
			if (prefs.getBoolean("Gateway", false))
			{
				new Thread()
				{
					public void run()
					{
						try
						{
							DSRESTConnection conn = getConnection();
							DSProxy.TServerMethods1 serv = new DSProxy.TServerMethods1(conn);
							TDataSet ds = serv.GetSMS();
							final SendSMS SMS=new SendSMS();
							// The application context: a manifest receiver's own context may not
							// register the receivers that SendSMS registers.
							SMS.SetContext(context.getApplicationContext());

							// Columns are read by position: 0 is the ID, 1 the phone number, 2 the
							// message text.
							while (ds.next())
							{
								final String sID = ds.getColumns().getParameter(0).getValue().toString();//ID
								final String sCel = ds.getColumns().getParameter(1).getValue().toString();//Celular
								final String sSMS = ds.getColumns().getParameter(2).getValue().toString();//SMS

								handler.post(new Runnable()
								{
									public void run()
									{
										Toast.makeText(context.getApplicationContext(),sID,Toast.LENGTH_LONG).show();
										Toast.makeText(context.getApplicationContext(),sCel,Toast.LENGTH_LONG).show();
										Toast.makeText(context.getApplicationContext(),sSMS,Toast.LENGTH_LONG).show();
										SMS.SendSMS(sID,sCel,sSMS);
									}
								});
							}
						}catch (final Exception e){
							// Any failure ends the loop and is shown as a toast. Rows already handed
							// to SendSMS stay sent.
							handler.post(new Runnable()
							{
								public void run()
								{
									Toast.makeText(context.getApplicationContext(),"ERRO: " + e.toString(),Toast.LENGTH_LONG).show();
								}
							});
						}
					}
				}.start();
			}
		}
	}
	/**
	 * sIP must already be read from preferences. The port is always 8080.
	 */
	private DSRESTConnection getConnection()
	{
	    DSRESTConnection conn = new DSRESTConnection();
	    conn.setHost(sIP);
	    conn.setPort(8080);
	    
	    return conn;
	}

}
