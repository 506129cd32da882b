/*
 * Drives the login screen through Robolectric against the server that TesteSalao starts before
 * each test. Each test launches MainActivity as the home screen would, types a name and password,
 * and clicks Entrar. It then checks the toast, the next started activity and the saved
 * preferences. Together the tests cover a stopped server, a login that opens menuprincipal and
 * remembers the credentials, rejections sent by the server, and the round trip through the
 * settings screen.
 */
package com.obnedex.salao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends TesteSalao {

	/** The launcher of the manifest, started as the home screen would. */
	private MainActivity lanca() throws Exception {
		// Resolving the launcher intent through the package manager makes the test fail if
		// MainActivity stops being the manifest's launcher. A plain buildActivity would not catch
		// that.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		assertEquals(MainActivity.class.getName(), info.activityInfo.name);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	private static void entra(MainActivity tela, String nome, String senha) {
		escreve(tela, R.id.edProfissional, nome);
		escreve(tela, R.id.edSenha, senha);
		clica(tela, "Entrar");
	}

	@Test
	public void semServidorMostraErroDeConexao() throws Exception {
		servidor.parar();
		// The @After hook skips a null servidor, so clearing the field keeps parar from being
		// called a second time on the server already stopped here.
		servidor = null;
		MainActivity tela = lanca();
		entra(tela, "Ana", "1234");
		// espera idles the main looper until a toast appears, and fails after 10 seconds.
		espera(() -> toast() != null);
		// The toast must carry the exception's own text, which names DBXException and the refused
		// connection.
		assertTrue(toast(), toast().contains("DBXException") && toast().contains("Connect"));
		assertNull(proximo(tela));
	}

	@Test
	public void loginAbreMenuESalvaPreferencias() throws Exception {
		MainActivity tela = lanca();
		entra(tela, "Ana", "1234");
		// Waits until any activity has been started; segue then checks that it is menuprincipal
		// and opens it with that intent.
		espera(() -> iniciou(tela));
		menuprincipal menu = segue(tela, menuprincipal.class);
		assertEquals("Ana", menu.getIntent().getStringExtra("profissional"));
		assertEquals("Olá Ana", texto(menu, R.id.texto));
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(tela);
		assertEquals("Ana", prefs.getString("profissional", ""));
		assertEquals("1234", prefs.getString("Senha", ""));
		// the saved login fills the fields next time
		MainActivity outra = lanca();
		assertEquals("Ana", texto(outra, R.id.edProfissional));
	}

	@Test
	public void senhaErradaOuProfissionalDesconhecidoMostraErroDoServidor() throws Exception {
		MainActivity tela = lanca();
		entra(tela, "Ana", "errada");
		// Both rejections happen on the same screen. Each wait looks for its own message text, so
		// the second one cannot pass on the first one's toast.
		espera(() -> "Senha inválida!".equals(toast()));
		entra(tela, "Zé", "errada");
		espera(() -> "Profissional não encontrado!".equals(toast()));
		assertNull(proximo(tela));
	}

	@Test
	public void botaoAbreConfiguracoesQueVoltaAoLogin() throws Exception {
		MainActivity tela = lanca();
		clica(tela, "Configurações");
		configuracoes conf = segue(tela, configuracoes.class);
		assertEquals("127.0.0.1", texto(conf, R.id.edIP));
		// The spaces are inside the address as well as around it. The saved value expects every
		// space removed, not just the ends trimmed.
		escreve(conf, R.id.edIP, " 127.0.0. 1 ");
		clica(conf, "Salvar");
		assertEquals("127.0.0.1", PreferenceManager.getDefaultSharedPreferences(conf).getString("Servidor", ""));
		// Salvar must send the user back to the login screen.
		segue(conf, MainActivity.class);
	}
}
