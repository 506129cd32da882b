/*
 * Calls the DSProxy.TServerMethods1 methods that no screen uses, directly against the server that
 * TesteSalao starts on port 8080. A second test points the proxy at a JDK HttpServer that records
 * each request and answers success. That test checks that Login and AlterarSenha put the password
 * in the request body rather than in the URI.
 */
package com.obnedex.salao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.DSRESTConnection;
import com.lanronia.javaandroid.TDataSet;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ServidorTest extends TesteSalao {

	/** The proxy's calls that no screen makes, against the server stand-in. */
	@Test
	public void chamadasSemTela() throws Exception {
		DSProxy.TServerMethods1 serv = proxy();
		// Accented letters and a slash must survive the encoding and decoding on both sides
		// unchanged.
		assertEquals("olá mundo/ção", serv.EchoString("olá mundo/ção"));
		assertEquals("cba", serv.ReverseString("abc"));
		// 30 is the interval in the seeded data. Each test gets a fresh database, so the UPDATE
		// below cannot leak into other tests.
		assertEquals(30, serv.GetIntervaloAgenda());

		DSProxy.TServerMethods1.ExecutarSQLReturns sql = serv.ExecutarSQL("UPDATE HORARIO SET INTERVALO = 15");
		assertTrue(sql.returnValue);
		// ExecutarSQL's change must be visible to the very next call.
		assertEquals(15, serv.GetIntervaloAgenda());
		sql = serv.ExecutarSQL("UPDATE TABELA_QUE_NAO_EXISTE SET X = 1");
		assertFalse(sql.returnValue);
		// A failed statement returns false, and sErro carries the database's message, which names
		// the table.
		assertTrue(sql.sErro, sql.sErro.contains("TABELA_QUE_NAO_EXISTE"));

		// The agenda sends dates as dd.MM.yyyy, so the query for today uses the same format.
		String hoje = android.text.format.DateFormat.format("dd.MM.yyyy", new java.util.Date()).toString();
		TDataSet horas = serv.BuscaHorario(hoje);
		assertTrue(horas.next());
		assertEquals("09:00:00", horas.getValue("HORA").GetAsString());
		assertTrue(horas.next());
		assertEquals("10:30:00", horas.getValue("HORA").GetAsString());
		// Exactly two appointments are seeded for today, and they must come back ordered by hour.
		assertFalse(horas.next());

		assertTrue(serv.AlterarSenha("Ana", "nova").returnValue);
		assertFalse(serv.Login("Ana", "1234").returnValue);
		assertTrue(serv.Login("Ana", "nova").returnValue);
		// A name with no professional changes nothing and returns false.
		assertFalse(serv.AlterarSenha("Zé", "x").returnValue);
	}

	/** Login and AlterarSenha carry the password in the request body, not in the URL that logs keep. */
	@Test
	public void senhaForaDaURL() throws Exception {
		List<String> pedidos = new ArrayList<>();
		// Port 0 lets the system pick a free port, so this recorder never collides with the server
		// already on 8080.
		HttpServer registro = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		registro.createContext("/", troca -> {
			pedidos.add(troca.getRequestURI() + " " + new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			// The reply reports success for every request, so both calls return true whatever they
			// send.
			byte[] resposta = "{\"result\":[\"\",true]}".getBytes(StandardCharsets.UTF_8);
			troca.sendResponseHeaders(200, resposta.length);
			troca.getResponseBody().write(resposta);
			troca.close();
		});
		registro.start();
		DSRESTConnection conn = new DSRESTConnection();
		conn.setHost("127.0.0.1");
		conn.setPort(registro.getAddress().getPort());
		DSProxy.TServerMethods1 serv = new DSProxy.TServerMethods1(conn);
		assertTrue(serv.Login("Ana", "segredo1").returnValue);
		assertTrue(serv.AlterarSenha("Ana", "segredo2").returnValue);
		registro.stop(0);
		assertEquals(2, pedidos.size());
		for (int i = 0; i < 2; i++) {
			// Each record is "URI body". Neither part holds a space here, so index 0 is the URI
			// and index 1 is the JSON body.
			String[] url = pedidos.get(i).split(" ");
			assertFalse(url[0], url[0].contains("segredo"));
			// Request i carries the password of call i: segredo1 for Login, segredo2 for
			// AlterarSenha.
			assertTrue(url[1], url[1].contains("segredo" + (i + 1)));
		}
	}
}
