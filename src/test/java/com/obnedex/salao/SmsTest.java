/*
 * Checks the CheckSMS receiver that acts on connectivity changes. Each test sets the active
 * network type and the Gateway preference, then sends or delivers the broadcast. It observes the
 * results through Robolectric's last-sent SMS record, its toast record, and the server's list of
 * pending messages. With Wi-Fi and Gateway on, every pending message must be sent, announced and
 * marked. With any other combination, nothing may be sent.
 */
package com.obnedex.salao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;

import com.lanronia.javaandroid.TDataSet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

public class SmsTest extends TesteSalao {

	/** A connectivity broadcast, as the system sends it, with this network and Gateway setting. */
	private static ShadowSmsManager.TextSmsParams muda(int tipoDeRede, boolean gateway) {
		// The network and preference are set before the broadcast so the receiver reads them when
		// it runs.
		rede(tipoDeRede, gateway);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Runs the broadcast's delivery, which is queued on the main looper.
		idle();
		return enviada();
	}

	/** This network and Gateway setting, and no message sent yet. */
	private static void rede(int tipoDeRede, boolean gateway) {
		Application app = RuntimeEnvironment.getApplication();
		// Clearing the last sent message lets enviada return null unless this change sent
		// something.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("Gateway", gateway).commit();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// An active, connected network of the given type (TYPE_WIFI or TYPE_MOBILE), subtype 0 and
		// available.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				tipoDeRede, 0, true, NetworkInfo.State.CONNECTED));
	}

	private static ShadowSmsManager.TextSmsParams enviada() {
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	/**
	 * Counts the rows GetSMS returns, the messages still waiting to be sent. The checked exception
	 * is wrapped so the method fits inside espera's lambdas.
	 */
	private static int pendentes() {
		try {
			TDataSet ds = proxy().GetSMS();
			int n = 0;
			while (ds.next()) {
				n++;
			}
			return n;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void gatewayEnviaEMarcaCadaMensagem() throws Exception {
		// The seeded data holds two pending messages.
		assertEquals(2, pendentes());
		muda(ConnectivityManager.TYPE_WIFI, true);
		// The shadow keeps only the last message sent. Waiting for the second number together with
		// an empty pending list shows both messages went out and were marked.
		espera(() -> enviada() != null && enviada().getDestinationAddress().equals("11999990002") && pendentes() == 0);
		assertTrue(ShadowToast.showedToast("11999990001"));
		// The toasts show the first message's number and text, so each message must be announced,
		// not only the last.
		assertTrue(ShadowToast.showedToast("Seu horário está confirmado"));
		assertEquals("Promoção de escova", enviada().getText());
	}

	/** The receiver asks the server on a worker thread: it returns before anything is sent. */
	@Test
	public void servidorConsultadoForaDaThreadPrincipal() {
		rede(ConnectivityManager.TYPE_WIFI, true);
		// onReceive is called directly on the test thread. Nothing has been sent when it returns,
		// so the server work must happen on another thread.
		new CheckSMS().onReceive(RuntimeEnvironment.getApplication(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertNull(enviada());
		espera(() -> pendentes() == 0);
	}

	@Test
	public void semWifiOuSemGatewayNadaEEnviado() throws Exception {
		assertNull(muda(ConnectivityManager.TYPE_MOBILE, true));
		// Mobile data with Gateway on, and Wi-Fi with Gateway off: neither sends anything, and
		// both pending messages stay unmarked.
		assertNull(muda(ConnectivityManager.TYPE_WIFI, false));
		assertFalse(ShadowToast.showedToast("11999990001"));
		assertEquals(2, pendentes());
	}
}
