package com.obnedex.salao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.DSRESTConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import servidor.ServidorSalao;

/**
 * Helpers of the tests: the server stand-in on 127.0.0.1:8080 with fresh data, the "Servidor"
 * preference pointing at it, and the screens driven as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TesteSalao {
	/**
	 * Not final: a test may stop the server itself and set this to null.
	 */
	ServidorSalao servidor;

	@Before
	public void iniciaServidor() throws Exception {
		// A new server per test, each with its own in-memory database, so changes made by one test
		// never reach the next. The port is fixed at 8080, so the previous server must have been
		// stopped in @After.
		servidor = new ServidorSalao("127.0.0.1");
		// The app finds the server through this preference.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("Servidor", "127.0.0.1").commit();
	}

	@After
	public void paraServidor() throws Exception {
		// Null when the test already stopped the server.
		if (servidor != null) {
			servidor.parar();
		}
	}

	/**
	 * Same host and port as the server started in iniciaServidor.
	 */
	static DSProxy.TServerMethods1 proxy() {
		DSRESTConnection conn = new DSRESTConnection();
		conn.setHost("127.0.0.1");
		conn.setPort(8080);
		return new DSProxy.TServerMethods1(conn);
	}

	/** Runs what is posted to the main looper. */
	static void idle() {
		// Robolectric runs main-looper tasks only when told to, so answers posted by worker
		// threads wait here.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, as the worker threads answer. */
	static void espera(BooleanSupplier condicao) {
		// Up to 10 seconds, checking every 20 ms; the looper is run before each check so posted
		// results are handled.
		for (long fim = System.currentTimeMillis() + 10000; System.currentTimeMillis() < fim;) {
			idle();
			if (condicao.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("tempo esgotado");
	}

	static <T extends Activity> T abre(Class<T> tela, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), tela);
		// Extras come as key, value pairs; an odd count throws on the missing value.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		// setup takes the activity through create, start and resume, as a real launch would.
		return Robolectric.buildActivity(tela, intent).setup().get();
	}

	/** The screen the activity started last, opened with its intent. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T segue(Activity tela, Class<T> esperada) {
		// getNextStartedActivity removes the intent, so each start can be followed only once.
		Intent intent = proximo(tela);
		assertNotNull(intent);
		org.junit.Assert.assertEquals(esperada.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(esperada, intent).setup().get();
	}

	static boolean iniciou(Activity tela) {
		return shadowOf(tela).peekNextStartedActivity() != null;
	}

	static Intent proximo(Activity tela) {
		// Takes the oldest start not yet taken, or null when there is none.
		return shadowOf(tela).getNextStartedActivity();
	}

	/** Clicks the button or box that shows this text. */
	static void clica(Activity tela, String texto) {
		View v = procura(tela.getWindow().getDecorView(), texto);
		assertNotNull(texto, v);
		v.performClick();
	}

	private static View procura(View v, String texto) {
		// Depth-first with an exact text match: the first matching button in child order wins.
		if ((v instanceof Button || v instanceof CheckBox) && ((TextView) v).getText().toString().equals(texto)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View achado = procura(((ViewGroup) v).getChildAt(i), texto);
				if (achado != null) {
					return achado;
				}
			}
		}
		return null;
	}

	static String texto(Activity tela, int id) {
		return ((TextView) tela.findViewById(id)).getText().toString();
	}

	static void escreve(Activity tela, int id, String texto) {
		((TextView) tela.findViewById(id)).setText(texto);
	}

	static int linhas(Activity tela, int id) {
		ListView lista = (ListView) tela.findViewById(id);
		// -1 when no adapter is set, so it is never confused with an empty list.
		return lista.getAdapter() == null ? -1 : lista.getAdapter().getCount();
	}

	/**
	 * The list view still counts the rows that its adapter holds, as ListView demands at each
	 * layout: a search or reload must not change the adapter's list behind its back.
	 */
	static void coerente(Activity tela, int id) {
		ListView lista = (ListView) tela.findViewById(id);
		assertEquals(lista.getAdapter().getCount(), lista.getCount());
	}

	/** The text shown in a one-line row of a list. */
	static String linha(Activity tela, int id, int posicao) {
		ListView lista = (ListView) tela.findViewById(id);
		// A fresh row from the adapter, so it works for rows that are off screen; the row layout
		// must contain txt_name_list_cliente.
		View row = lista.getAdapter().getView(posicao, null, lista);
		return ((TextView) row.findViewById(R.id.txt_name_list_cliente)).getText().toString();
	}

	static void toca(Activity tela, int id, int posicao) {
		ListView lista = (ListView) tela.findViewById(id);
		// No row view is passed: the listener gets null as the view and the position as the id.
		lista.performItemClick(null, posicao, posicao);
	}

	static String toast() {
		// The text of the latest toast, or null when none has been shown.
		return ShadowToast.getTextOfLatestToast();
	}
}
