/*
 * Exercises the main menu and the Opcoes screen, each opened directly with its intent extras. The
 * menu's lvAgenda rows are tapped by position: rows 0 to 5 must each start their own screen, and
 * row 6 logs out. Pressing back twice must lead to the home screen. Opcoes is checked for saving
 * the server address and the Gateway flag when leaving, for its per-keystroke IPv4 filter, and for
 * the Facebook connection state it reads from and clears in the default preferences.
 */
package com.obnedex.salao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MenuTest extends TesteSalao {

	private menuprincipal abreMenu() {
		// abre takes the extras as key/value pairs, so the menu gets the same profissional and
		// Mensagem that the login passes.
		return abre(menuprincipal.class, "profissional", "Ana", "Mensagem", "Olá Ana");
	}

	@Test
	public void cadaEntradaAbreSuaTela() {
		menuprincipal menu = abreMenu();
		assertEquals("Olá Ana", texto(menu, R.id.texto));
		// The array follows the row order of lvAgenda: index i is the screen row i must start.
		Class<?>[] telas = {agenda.class, cadastro.class, buscacomanda.class, buscacliente.class, comissoes.class, Opcoes.class};
		for (int i = 0; i < telas.length; i++) {
			toca(menu, R.id.lvAgenda, i);
			Intent intent = proximo(menu);
			assertEquals(telas[i].getName(), intent.getComponent().getClassName());
			// Every row except Opcoes (index 5) must pass the logged-in professional along.
			assertEquals(i == 5 ? null : "Ana", intent.getStringExtra("profissional"));
		}
		assertEquals("Minhas Comissões", linha(menu, R.id.lvAgenda, 4));
		toca(menu, R.id.lvAgenda, 3);
		// Row 3 (buscacliente) must also say which action to open with, here "0".
		assertEquals("0", proximo(menu).getStringExtra("Acao"));
	}

	@Test
	public void desconectarLimpaOLogin() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// commit, not apply, so the values are on disk before the menu opens and before the
		// assertions read them.
		prefs.edit().putString("profissional", "Ana").putString("Senha", "1234").commit();
		menuprincipal menu = abreMenu();
		// Row 6 logs out. It must start the login screen and overwrite both keys with "". With a
		// null default, a removed key would read as null and fail these checks.
		toca(menu, R.id.lvAgenda, 6);
		MainActivity login = segue(menu, MainActivity.class);
		assertEquals("", prefs.getString("profissional", null));
		assertEquals("", prefs.getString("Senha", null));
		assertEquals("", texto(login, R.id.edProfissional));
	}

	@Test
	public void duasVezesVoltarVaiParaAHome() {
		menuprincipal menu = abreMenu();
		menu.onBackPressed();
		// The first back press only arms the exit and starts nothing.
		assertNull(proximo(menu));
		menu.onBackPressed();
		Intent home = proximo(menu);
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		// The second press opens the home screen without finishing the menu.
		assertFalse(menu.isFinishing());
	}

	@Test
	public void opcoesSalvaServidorEGatewayAoVoltar() {
		Opcoes tela = abre(Opcoes.class);
		EditText ip = (EditText) tela.findViewById(R.id.ed_opcoes_ip);
		assertEquals("127.0.0.1", ip.getText().toString());
		assertFalse(((CheckBox) tela.findViewById(R.id.cbGateway)).isChecked());
		ip.setText("");
		// The address is typed into the emptied field with append, as a keyboard inserts text, so
		// the IP filter judges it.
		ip.getText().append("10.0.2.2");
		clica(tela, "Gateway SMS");
		// Leaving with back is what saves both settings and finishes the screen.
		tela.onBackPressed();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(tela);
		assertEquals("10.0.2.2", prefs.getString("Servidor", ""));
		assertTrue(prefs.getBoolean("Gateway", false));
		assertTrue(tela.isFinishing());
	}

	@Test
	public void filtroAceitaSoOQuePodeVirarUmIPv4() {
		EditText ip = (EditText) abre(Opcoes.class).findViewById(R.id.ed_opcoes_ip);
		ip.setText("");
		// Each character is appended alone, so the filter accepts or refuses it against the text
		// typed so far.
		for (char c : "2569.1a.0..1.255.7.".toCharArray()) {
			ip.getText().append(c);
		}
		// 6 (256), 9 (4 digits), a, the second dot, the fifth group and the dot after it are refused
		assertEquals("25.1.0.1", ip.getText().toString().substring(0, 8));
		assertEquals("25.1.0.125", ip.getText().toString());
		// Deleting "25." leaves a shorter start of an address, which must be kept rather than
		// refused.
		ip.getText().delete(0, 3);
		assertEquals("1.0.125", ip.getText().toString());
	}

	@Test
	public void facebookConectadoEDesconectado() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// Any value stored under this key must make the screen show the Facebook account as
		// connected.
		prefs.edit().putString("4a7eca8f29a5c2df3241baf2f22a02f0", "token").commit();
		Opcoes tela = abre(Opcoes.class);
		assertEquals("Conectado", texto(tela, R.id.tvFacebook));
		clica(tela, "Desconectar Facebook");
		assertEquals("Desconectado", texto(tela, R.id.tvFacebook));
		// Disconnecting must remove the key entirely, not just blank its value.
		assertFalse(prefs.contains("4a7eca8f29a5c2df3241baf2f22a02f0"));
		Opcoes outra = abre(Opcoes.class);
		assertEquals("Desconectado", texto(outra, R.id.tvFacebook));
		// A fresh screen must read the state back from the preferences and disable the disconnect
		// button when there is nothing to disconnect.
		assertFalse(outra.findViewById(R.id.btnDescFacebook).isEnabled());
	}
}
