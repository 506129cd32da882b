/*
 * Covers the comanda flow: finding and opening a comanda, opening a new one on the server,
 * deleting its services and product sales, and adding a service or a product sale. Totals are
 * checked on screen and the remaining items through proxy().
 */
package com.obnedex.salao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.lanronia.javaandroid.TDataSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ComandaTest extends TesteSalao {
	/**
	 * Today is formatted with slashes because it is compared with the date the comanda screen
	 * shows.
	 */
	private final String hoje = android.text.format.DateFormat.format("dd/MM/yyyy", new java.util.Date()).toString();

	private buscacomanda abreBusca() {
		buscacomanda tela = abre(buscacomanda.class, "profissional", "Ana", "Mensagem", "Olá Ana");
		espera(() -> linhas(tela, R.id.lv_comandas) >= 0);
		return tela;
	}

	/** The seeded comanda 101 of Carla, dated 25 March, as buscacomanda opens it. */
	private Comanda abreComanda() {
		buscacomanda busca = abreBusca();
		toca(busca, R.id.lv_comandas, 0);
		return carregada(segue(busca, Comanda.class));
	}

	private static Comanda carregada(Comanda tela) {
		espera(() -> linhas(tela, R.id.lv_comanda_produtos) >= 0);
		return tela;
	}

	/**
	 * Row 0 of the given list is built from its adapter, its delete button is clicked and the
	 * confirm dialog is accepted, so the first item is removed.
	 */
	private static void exclui(Comanda tela, int lista) {
		ListView lv = (ListView) tela.findViewById(lista);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.btn_del_servicos).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void buscaListaFiltraEAbreComanda() {
		buscacomanda tela = abreBusca();
		// Three comandas are seeded, and row 0 is number 101 with the date as the server sent it.
		assertEquals(3, linhas(tela, R.id.lv_comandas));
		assertEquals("Nº 101  Carla Souza  2026-03-25", linha(tela, R.id.lv_comandas, 0));
		// The lowercase "dani" finds Daniela's comanda, number 102, which is dated today.
		escreve(tela, R.id.ed_texto_comanda, "dani");
		clica(tela, "Buscar");
		coerente(tela, R.id.lv_comandas);
		espera(() -> linhas(tela, R.id.lv_comandas) == 1);
		toca(tela, R.id.lv_comandas, 0);
		Comanda comanda = carregada(segue(tela, Comanda.class));
		assertEquals("102", texto(comanda, R.id.ed_numero_comanda));
		assertEquals(hoje, texto(comanda, R.id.txt_data_comanda));
		assertEquals("Daniela Lima", texto(comanda, R.id.ed_cliente_comanda));
		// Comanda 102 has a service total of 45.00.
		assertEquals("Total: 45.00", texto(comanda, R.id.txt_total_servicos));
	}

	@Test
	public void novaComandaAbertaNoServidor() {
		buscacomanda tela = abreBusca();
		clica(tela, "Nova comanda");
		buscacliente busca = segue(tela, buscacliente.class);
		// Acao "4" is the client search mode that leads to Comanda.
		assertEquals("4", busca.getIntent().getStringExtra("Acao"));
		espera(() -> linhas(busca, R.id.lv_clientes) == 3);
		// Row 2 is Eduardo Alves.
		toca(busca, R.id.lv_clientes, 2);
		Comanda comanda = segue(busca, Comanda.class);
		// An empty id marks a new comanda. The server opens it with the next number, 104, after
		// the seeded 101 to 103, and gives it id 4.
		assertEquals("", comanda.getIntent().getStringExtra("id_comanda"));
		espera(() -> "104".equals(texto(comanda, R.id.ed_numero_comanda)));
		assertEquals(hoje, texto(comanda, R.id.txt_data_comanda));
		assertEquals("Ana", texto(comanda, R.id.ed_profissional_comanda));
		assertEquals("Eduardo Alves", texto(comanda, R.id.ed_cliente_comanda));
		assertEquals("4", comanda.sId_comanda);
	}

	@Test
	public void comandaExcluiItensEConfirma() throws Exception {
		Comanda tela = abreComanda();
		assertEquals(2, linhas(tela, R.id.lvItensComanda));
		// The two services are 45 + 35 = 80.00, and the products are a single sale of 32.90.
		assertEquals("Total: 80.00", texto(tela, R.id.txt_total_servicos));
		assertEquals("Total: 32.90", texto(tela, R.id.txt_total_produtos));
		exclui(tela, R.id.lvItensComanda);
		espera(() -> linhas(tela, R.id.lvItensComanda) == 1);
		// Deleting row 0 removes the 45.00 service and leaves 35.00.
		assertEquals("Total: 35.00", texto(tela, R.id.txt_total_servicos));
		exclui(tela, R.id.lv_comanda_produtos);
		espera(() -> linhas(tela, R.id.lv_comanda_produtos) == 0);
		// Deleting the only product sale brings the product total to 0.00.
		assertEquals("Total: 0.00", texto(tela, R.id.txt_total_produtos));
		// Id "1" is comanda 101 on the server, which now has no sales and only Escova left.
		assertFalse(proxy().BuscaItensVenda("1").next());
		TDataSet ds = proxy().BuscaItensComanda("1");
		assertTrue(ds.next());
		assertEquals("Escova", ds.getColumns().getParameter(1).getValue().toString());
		assertFalse(ds.next());

		clica(tela, "Confirmar");
		espera(() -> iniciou(tela));
		assertEquals("Comanda salva com sucesso!", toast());
		segue(tela, menuprincipal.class);
	}

	@Test
	public void servicoComPrecoRegistradoNaComanda() {
		Comanda tela = abreComanda();
		clica(tela, "Adicionar serviço");
		servico serv = segue(tela, servico.class);
		Spinner servicos = (Spinner) serv.findViewById(R.id.sp_servicos);
		Spinner auxiliares = (Spinner) serv.findViewById(R.id.sp_auxiliar);
		espera(() -> servicos.getCount() == 4 && auxiliares.getCount() == 3);
		// Position 0 is a placeholder, so registering without choosing a service is refused with
		// an error toast and no next screen.
		assertEquals("Selecionar", servicos.getItemAtPosition(0));
		assertEquals("Bruna", auxiliares.getItemAtPosition(2));
		clica(serv, "Registrar serviço");
		espera(() -> "ERRO: Serviço não encontrado!".equals(toast()));
		assertNull(proximo(serv));

		servicos.setSelection(2);
		// Index 2 is the service priced 45,00.
		espera(() -> "45,00".equals(texto(serv, R.id.ed_servico_valor)));
		auxiliares.setSelection(2);
		clica(serv, "Registrar serviço");
		espera(() -> iniciou(serv));
		Comanda volta = carregada(segue(serv, Comanda.class));
		assertEquals(3, linhas(volta, R.id.lvItensComanda));
		// 80.00 + 45.00 = 125.00, now spread over three rows.
		assertEquals("Total: 125.00", texto(volta, R.id.txt_total_servicos));
	}

	@Test
	public void vendaDeProdutoRegistradaNaComanda() throws Exception {
		Comanda tela = abreComanda();
		clica(tela, "Adicionar produto");
		buscaprodutos busca = segue(tela, buscaprodutos.class);
		// Three products are listed before filtering, and "esm" leaves Esmalte alone.
		espera(() -> linhas(busca, R.id.lv_servicos) == 3);
		escreve(busca, R.id.ed_texto_produtos, "esm");
		clica(busca, "Buscar");
		coerente(busca, R.id.lv_servicos);
		espera(() -> linhas(busca, R.id.lv_servicos) == 1);
		assertEquals("Esmalte  R$ 8,50", linha(busca, R.id.lv_servicos, 0));
		toca(busca, R.id.lv_servicos, 0);
		venda vnd = segue(busca, venda.class);
		// The total starts at the unit price for a quantity of 1.
		assertEquals("8,50", texto(vnd, R.id.ed_venda_total));
		// 3 × 8,50 gives 25,50.
		escreve(vnd, R.id.ed_venda_qtda, "3");
		// a decimal comma, as the price has, whatever the device's locale
		assertEquals("25,50", texto(vnd, R.id.ed_venda_total));

		CheckBox sim = (CheckBox) vnd.findViewById(R.id.chSim);
		CheckBox nao = (CheckBox) vnd.findViewById(R.id.chNao);
		clica(vnd, "Cortesia: Sim");
		// Clicking Sim twice keeps it checked, so the two boxes act as a choice between Sim and
		// Não, not as toggles.
		assertTrue(sim.isChecked() && !nao.isChecked());
		clica(vnd, "Cortesia: Sim");
		assertTrue(sim.isChecked() && !nao.isChecked());
		clica(vnd, "Cortesia: Não");
		assertTrue(!sim.isChecked() && nao.isChecked());

		clica(vnd, "Registrar venda");
		espera(() -> iniciou(vnd));
		assertEquals("Venda realizada com sucesso!", toast());
		Comanda volta = carregada(segue(vnd, Comanda.class));
		assertEquals(2, linhas(volta, R.id.lv_comanda_produtos));
		// The 32.90 sale plus the new 25.50 sale gives 58.40.
		assertEquals("Total: 58.40", texto(volta, R.id.txt_total_produtos));

		// Back from venda leads to Comanda.
		vnd.onBackPressed();
		segue(vnd, Comanda.class);
	}

	@Test
	public void dataDaComandaMantidaAoVoltar() {
		Comanda tela = abreComanda();
		// The server's 2026-03-25 is shown as 25/03/2026.
		assertEquals("25/03/2026", texto(tela, R.id.txt_data_comanda));
		clica(tela, "Adicionar serviço");
		servico serv = segue(tela, servico.class);
		serv.onBackPressed();
		Comanda volta = carregada(segue(serv, Comanda.class));
		// The comanda date survives the round trip through servico instead of becoming today.
		assertEquals("25/03/2026", texto(volta, R.id.txt_data_comanda));
	}
}
