package com.obnedex.salao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.TDataSet;

import org.junit.Test;

public class ServidorTest extends TesteSalao {

	/** The proxy's calls that no screen makes, against the server stand-in. */
	@Test
	public void chamadasSemTela() throws Exception {
		DSProxy.TServerMethods1 serv = proxy();
		assertEquals("olá mundo/ção", serv.EchoString("olá mundo/ção"));
		assertEquals("cba", serv.ReverseString("abc"));
		assertEquals(30, serv.GetIntervaloAgenda());

		DSProxy.TServerMethods1.ExecutarSQLReturns sql = serv.ExecutarSQL("UPDATE HORARIO SET INTERVALO = 15");
		assertTrue(sql.returnValue);
		assertEquals(15, serv.GetIntervaloAgenda());
		sql = serv.ExecutarSQL("UPDATE TABELA_QUE_NAO_EXISTE SET X = 1");
		assertFalse(sql.returnValue);
		assertTrue(sql.sErro, sql.sErro.contains("TABELA_QUE_NAO_EXISTE"));

		String hoje = android.text.format.DateFormat.format("dd.MM.yyyy", new java.util.Date()).toString();
		TDataSet horas = serv.BuscaHorario(hoje);
		assertTrue(horas.next());
		assertEquals("09:00:00", horas.getValue("HORA").GetAsString());
		assertTrue(horas.next());
		assertEquals("10:30:00", horas.getValue("HORA").GetAsString());
		assertFalse(horas.next());

		assertTrue(serv.AlterarSenha("Ana", "nova").returnValue);
		assertFalse(serv.Login("Ana", "1234").returnValue);
		assertTrue(serv.Login("Ana", "nova").returnValue);
		assertFalse(serv.AlterarSenha("Zé", "x").returnValue);
	}
}
