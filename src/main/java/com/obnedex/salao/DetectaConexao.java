package com.obnedex.salao;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells CheckSMS whether the phone is on Wi-Fi.
 */
public class DetectaConexao {
	private Context context;

	public DetectaConexao(Context context) {
		this.context = context;
	}

	/**
	 * True when the active network is a connected Wi-Fi one.
	 */
	public boolean isConectedWiFi() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network, info is null and the result is false. Mobile data also yields
		// false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
