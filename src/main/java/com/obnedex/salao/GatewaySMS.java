package com.obnedex.salao;

import android.content.Context;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.DSRESTConnection;

/**
 * Tells the server the status of a message the gateway relayed, on a worker thread; an error is
 * shown on the thread that created it.
 */
public class GatewaySMS {
	private Context context;
	private String sIP;
	/**
	 * The Handler is tied to the looper of the thread that creates this object, so error toasts
	 * run there. Construct it on the main thread.
	 */
	private Handler handler = new Handler();

	public void SetContext(Context context) {
		this.context = context;
	}

	/**
	 * Reads the server host from the "Servidor" preference; context must be set first.
	 */
	public void LoadConf() {
		// This must run before SetStatusSMS, which otherwise connects with a null host.
		sIP = PreferenceManager.getDefaultSharedPreferences(context).getString("Servidor", "192.168.1.1");
	}

	/**
	 * The caller never learns when or whether the call ends. Only a failure shows up, as a toast.
	 */
	public void SetStatusSMS(final String sID, final int iStatus) {
		new Thread() {
			public void run() {
				try {
					DSProxy.TServerMethods1 serv = new DSProxy.TServerMethods1(getConnection());
					serv.SetStatusSMS(sID, iStatus);
				} catch (final Exception e) {
					handler.post(new Runnable() {
						public void run() {
							Toast.makeText(context, "ERRO: " + e.toString(), Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}.start();
	}

	private DSRESTConnection getConnection() {
		DSRESTConnection conn = new DSRESTConnection();
		conn.setHost(sIP);
		// The port is fixed at 8080; only the host comes from the preferences.
		conn.setPort(8080);
		return conn;
	}
}
