/*
 * Keeps the server host and the gateway flag in the default shared preferences, and shows whether
 * an access token is stored, with a button that removes it. onCreate reads both settings into the
 * form, adds a filter that limits edIP to an IPv4 address, and sets the status label.
 * onBackPressed writes the settings back with spaces removed. The "Servidor" key is the one the
 * other screens read for the server host.
 */
package com.obnedex.salao;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Opcoes extends Activity {

	private EditText edIP;
	private CheckBox cbGateway;
	private TextView lbFacebook;
	private Button btDescFacebook;

	private String IP;
	private SharedPreferences prefs;
	private static final String ACCESS_TOKEN = "4a52b04cb5b6f49b3b2da8452ede7453";
	private static final String ACCESS_EXPIRES = "access_expires";

	@Override
	public void onBackPressed() {
		// Settings are saved only here, so edits are kept only when the screen is left with the
		// back key.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("Servidor", trim(edIP.getText().toString()));
		editor.putBoolean("Gateway", cbGateway.isChecked());
		editor.commit();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.opcoes);

		edIP = (EditText) findViewById(R.id.ed_opcoes_ip);
		cbGateway = (CheckBox) findViewById(R.id.cbGateway);
		lbFacebook = (TextView) findViewById(R.id.tvFacebook);
		btDescFacebook = (Button) findViewById(R.id.btnDescFacebook);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		IP = prefs.getString("Servidor", "192.168.1.1");

		edIP.setText(trim(IP));

		if (prefs.getBoolean("Gateway", false)) {
			cbGateway.setChecked(true);
		} else {
			cbGateway.setChecked(false);
		}

		// máscara do ip
		InputFilter[] filters = new InputFilter[1];
		filters[0] = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start,
					int end, Spanned dest, int dstart, int dend) {
				if (end > start) {
					String destTxt = dest.toString();
					String resultingTxt = destTxt.substring(0, dstart)
							+ source.subSequence(start, end)
							+ destTxt.substring(dend);
					if (!resultingTxt
							.matches("^\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3})?)?)?)?)?)?")) {
						return "";
					} else {
						// split drops trailing empty strings, so "10." gives one group and
						// Integer.valueOf never gets empty text.
						String[] splits = resultingTxt.split("\\.");
						for (int i = 0; i < splits.length; i++) {
							if (Integer.valueOf(splits[i]) > 255) {
								return "";
							}
						}
					}
				}
				return null;
			}
		};

		edIP.setFilters(filters);

		// Verifica status facebook
		if (!prefs.getString(ACCESS_TOKEN, "").equals("")) {
			lbFacebook.setText("Conectado");
			btDescFacebook.setEnabled(true);
		} else {
			lbFacebook.setText("Desconectado");
			btDescFacebook.setEnabled(false);
		}
	}// end onCreate

	public void oncbGatewayOnClick(View v) {

	}// end

	public String trim(String sText) {
		// Removes every space, not only the leading and trailing ones.
		return sText.replace(" ", "");
	}// end

	public void btnDescFacebookOnClick(View v) {
		// Uses the prefs set in onCreate.
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(ACCESS_TOKEN);
		editor.remove(ACCESS_EXPIRES);
		editor.commit();
		Toast.makeText(Opcoes.this, "Conta apagada com sucesso!", Toast.LENGTH_LONG).show();
		lbFacebook.setText("Desconectado");
	}// end btnDescFacebookOnClick

}// end Opções
