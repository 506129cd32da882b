/*
 * Reads the saved server host and credentials into the form, then sends name and password to the
 * server on a worker thread while a progress dialog shows. FinalizaDialogo brings the result back
 * to the UI thread, where success runs AtualizaTela and failure shows a toast. The dialog is
 * closed in both cases.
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
import android.widget.EditText;
import android.widget.Toast;

import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.DSRESTConnection;

/**
 * Login screen, the launcher. The name and password are checked by the server; on success they are
 * saved and the main menu opens with the greeting.
 */
public class MainActivity extends Activity {

	private EditText edProfissional;
	private EditText edSenha;
	/**
	 * These hold the form's values as read on the click, and both the worker thread and
	 * AtualizaTela use them.
	 */
	private String sProfissional;
	private String sSenha;
	/**
	 * The server host is read once in onCreate, and every connection made here uses it.
	 */
	private String sIP;

	private ProgressDialog dialog;
	/**
	 * The handler is created with the activity on the UI thread, so anything posted to it runs
	 * there.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frmlogin);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		sIP = prefs.getString("Servidor", "192.168.1.1");

		edProfissional = (EditText) findViewById(R.id.edProfissional);
		edSenha = (EditText) findViewById(R.id.edSenha);
		// The fields are prefilled from the last accepted login and are empty on first run.
		edProfissional.setText(prefs.getString("profissional", ""));
		edSenha.setText(prefs.getString("Senha", ""));
	}

	public void btnLoginOnClick(View v) {
		sProfissional = edProfissional.getText().toString();
		sSenha = edSenha.getText().toString();

		// The dialog is shown before the thread starts, and FinalizaDialogo is the only place that
		// dismisses it.
		dialog = ProgressDialog.show(this, "Aguarde...", "Conectando...");
		new Thread() {
			public void run() {
				DSRESTConnection conn = getConnection();
				DSProxy.TServerMethods1 serv = new DSProxy.TServerMethods1(conn);
				try {
					DSProxy.TServerMethods1.LoginReturns LR = serv.Login(sProfissional, sSenha);
					if (LR.returnValue) {
						FinalizaDialogo(false, "");
					} else {
						// A false return carries the server's reason in Erro, and that text
						// becomes the toast.
						FinalizaDialogo(true, LR.Erro);
					}
				} catch (Exception e) {
					// Connection failures land here too, so an unreachable server still closes the
					// dialog.
					FinalizaDialogo(true, e.toString());
				}
			}
		}.start();
	}

	public void btnConfiguracoesOnClick(View v) {
		Intent i = new Intent();
		i.setClass(this, configuracoes.class);
		startActivity(i);
	}

	/**
	 * Toast, startActivity and dismiss all touch the UI, so they are posted to the handler instead
	 * of running on the worker.
	 */
	private void FinalizaDialogo(final Boolean TemErro, final String msg) {
		handler.post(new Runnable() {
			public void run() {
				if (TemErro) {
					Toast.makeText(MainActivity.this, msg, Toast.LENGTH_LONG).show();
				} else {
					AtualizaTela();
				}
				dialog.dismiss();
			}
		});
	}

	private void AtualizaTela() {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		editor.putString("profissional", sProfissional);
		editor.putString("Senha", sSenha);
		// The credentials are stored only after the server has accepted them, and commit writes
		// them before the menu opens.
		editor.commit();

		Intent i = new Intent();
		// CLEAR_TOP removes any activities above an existing menuprincipal in the task.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.setClass(this, menuprincipal.class);
		Bundle params = new Bundle();
		params.putString("profissional", sProfissional);
		params.putString("Mensagem", "Olá " + sProfissional);
		i.putExtras(params);
		startActivity(i);
	}

	private DSRESTConnection getConnection() {
		DSRESTConnection conn = new DSRESTConnection();
		conn.setHost(sIP);
		conn.setPort(8080);
		return conn;
	}
}
