/*
 * Edits the server host that the other screens read from the "Servidor" preference. The stored
 * value has all spaces removed, and both saving and cancelling go to MainActivity.
 */
package com.obnedex.salao;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

public class configuracoes extends Activity {

	private EditText edIP;
	private String IP;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState);
		setContentView(R.layout.frmconfiguracoes);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		edIP = (EditText)findViewById(R.id.edIP);
		
		IP = prefs.getString("Servidor", "192.168.1.1");
		edIP.setText(trim(IP));
	}
	
	public String trim(String sText) {
		// Removes every space, not only the outer ones: " my host " becomes "myhost".
		return sText.replace(" ", "");
	}
	
	public void btnSalvarOnClick(View v) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("Servidor", trim(edIP.getText().toString()));
		// commit writes synchronously, so the new host is stored before MainActivity starts.
		editor.commit();
		
		BtnCanOpcoesOnClick(v);
	}
	
	public void BtnCanOpcoesOnClick(View v) {
		Intent i = new Intent();
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.setClass(this, MainActivity.class);

		startActivity(i);
	}
}
