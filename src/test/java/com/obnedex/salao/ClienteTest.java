/*
 * Covers the client screens: search and its routing by Acao, a client's history, registering a new
 * client, commissions and the service and package lists. Results are checked on screen and through
 * the intents each tap starts.
 */
package com.obnedex.salao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ClienteTest extends TesteSalao {

	private buscacliente abreBusca(String acao) {
		// The date extra uses dots, like the agenda's dates.
		buscacliente tela = abre(buscacliente.class, "Acao", acao, "profissional", "Ana", "data", "12.12.2026");
		espera(() -> linhas(tela, R.id.lv_clientes) >= 0);
		return tela;
	}

	@Test
	public void buscaERotasPorAcao() {
		buscacliente tela = abreBusca("0");
		// Three clients are seeded.
		assertEquals(3, linhas(tela, R.id.lv_clientes));
		// The uppercase "LIMA" finds "Daniela Lima", and the lowercase "rocha" further down finds
		// "Fernanda Rocha", so the search ignores case.
		escreve(tela, R.id.ed_texto_cliente, "LIMA");
		clica(tela, "Buscar");
		coerente(tela, R.id.lv_clientes);
		espera(() -> linhas(tela, R.id.lv_clientes) == 1);
		assertEquals("Daniela Lima", linha(tela, R.id.lv_clientes, 0));

		// The position in this array is the Acao value, so "0" opens historico and "4" opens
		// Comanda.
		Class<?>[] telas = {historico.class, buscaprodutos.class, servico.class, NovoAgendamento.class, Comanda.class};
		for (int acao = 0; acao < telas.length; acao++) {
			buscacliente busca = abreBusca("" + acao);
			toca(busca, R.id.lv_clientes, 0);
			android.content.Intent intent = proximo(busca);
			assertEquals(telas[acao].getName(), intent.getComponent().getClassName());
			// Carla Souza is row 0 and has id 1 in every mode.
			assertEquals("Carla Souza", intent.getStringExtra("cliente"));
			assertEquals("1", intent.getStringExtra("id_cliente"));
		}
	}

	@Test
	public void historicoListaOsServicosDoCliente() {
		buscacliente busca = abreBusca("0");
		toca(busca, R.id.lv_clientes, 0);
		historico tela = segue(busca, historico.class);
		espera(() -> linhas(tela, R.id.lv_historico) >= 0);
		assertEquals("Carla Souza", texto(tela, R.id.txt_name_historico));
		// Carla has two past services.
		assertEquals(2, linhas(tela, R.id.lv_historico));
		ListView lista = (ListView) tela.findViewById(R.id.lv_historico);
		View row = lista.getAdapter().getView(0, null, lista);
		// Row 0's four text views follow ItemListViewHistorico's order: service, professional,
		// notes, value.
		String[] esperado = {"Corte", "Ana", "Corte em camadas", "45,00"};
		int[] ids = {R.id.txt_1, R.id.txt_2, R.id.txt_3, R.id.txt_4};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(esperado[i], ((TextView) row.findViewById(ids[i])).getText().toString());
		}
	}

	@Test
	public void cadastroSalvaEOClienteEEncontrado() {
		cadastro tela = abre(cadastro.class, "profissional", "Ana", "Mensagem", "Olá Ana");
		clica(tela, "Salvar");
		// An empty name is refused with a toast, and the check below shows that no screen was
		// started.
		espera(() -> "Informe o nome do cliente!".equals(toast()));
		assertNull(proximo(tela));

		// Focusing the birth date field is what opens the date picker.
		tela.findViewById(R.id.edDtNasc).requestFocus();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month 6 is July because Calendar months start at zero, and the field shows it as
		// 9/7/1995, day before month and without padding.
		picker.updateDate(1995, 6, 9);
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		espera(() -> "9/7/1995".equals(texto(tela, R.id.edDtNasc)));
		escreve(tela, R.id.edNome, "Fernanda Rocha");
		escreve(tela, R.id.edCel, "11988887777");
		clica(tela, "Salvar");
		espera(() -> iniciou(tela));
		assertEquals("Cadastro salvo com sucesso!", toast());
		segue(tela, menuprincipal.class);

		// Only Acao is passed, with no professional or date.
		buscacliente busca = abre(buscacliente.class, "Acao", "0");
		escreve(busca, R.id.ed_texto_cliente, "rocha");
		clica(busca, "Buscar");
		espera(() -> linhas(busca, R.id.lv_clientes) == 1);
		assertEquals("Fernanda Rocha", linha(busca, R.id.lv_clientes, 0));
	}

	@Test
	public void comissoesComSaldo() {
		comissoes tela = abre(comissoes.class, "profissional", "Ana");
		espera(() -> !texto(tela, R.id.ed_total).isEmpty());
		// Ana: 125,00 in services at 40%, tips 20 + 10, an advance of 25
		assertEquals("$50.00", texto(tela, R.id.ed_comissao));
		assertEquals("$30.00", texto(tela, R.id.ed_gorjetas));
		assertEquals("$25.00", texto(tela, R.id.ed_vales));
		// 50.00 in commission plus 30.00 in tips minus the 25.00 advance gives 55.00.
		assertEquals("$55.00", texto(tela, R.id.ed_total));

		// a professional with nothing to sum: the server sends no row
		comissoes nova = abre(comissoes.class, "profissional", "Fernanda");
		espera(() -> !texto(nova, R.id.ed_total).isEmpty());
		// With no row from the server, every total falls back to zero.
		assertEquals("$0.00", texto(nova, R.id.ed_total));
	}

	@Test
	public void buscaServicoEPacotes() {
		buscaservico tela = abre(buscaservico.class, "id_comanda", "2", "id_cliente", "2", "cliente", "Daniela Lima", "profissional", "Ana");
		// The list starts unfiltered with three services, and "cond" narrows it to one.
		espera(() -> linhas(tela, R.id.lv_servicos) == 3);
		escreve(tela, R.id.ed_texto_servicos, "cond");
		clica(tela, "Buscar");
		coerente(tela, R.id.lv_servicos);
		espera(() -> linhas(tela, R.id.lv_servicos) == 1);
		toca(tela, R.id.lv_servicos, 0);
		NovoAgendamento ag = segue(tela, NovoAgendamento.class);
		// The chosen service reaches NovoAgendamento in the "produto" extra, together with the
		// comanda id.
		assertEquals("Condicionador", ag.getIntent().getStringExtra("produto"));
		assertEquals("2", ag.getIntent().getStringExtra("id_comanda"));

		// pacotes is only opened, and no assertion follows.
		abre(pacotes.class);
	}
}
