/*
 * Drives the appointment screens against the test server: the day list, opening and creating
 * appointments, deleting a service, hour slots and date changes. Each case checks both the screen
 * and, where it matters, the server's own data read through proxy(). The server is stopped in one
 * case to check that the screens still respond.
 */
package com.obnedex.salao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.Spinner;

import com.lanronia.javaandroid.TDataSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class AgendaTest extends TesteSalao {
	/**
	 * Today is formatted with dots, the form used for the agenda query and the data extra.
	 * ComandaTest uses slashes because it compares against the displayed date.
	 */
	private final String hoje = android.text.format.DateFormat.format("dd.MM.yyyy", new java.util.Date()).toString();

	private agenda abreAgenda() {
		// These are the same two extras MainActivity builds after login, for example "Olá Ana".
		agenda tela = abre(agenda.class, "profissional", "Ana", "Mensagem", "Olá Ana");
		espera(() -> linhas(tela, R.id.lvAgenda) >= 0);
		return tela;
	}

	private NovoAgendamento carregado(NovoAgendamento tela) {
		espera(() -> linhas(tela, R.id.lvAgendaItens) >= 0);
		return tela;
	}

	@Test
	public void agendaListaODiaEToqueAbreOAgendamento() {
		agenda tela = abreAgenda();
		// The seeded day holds one appointment, and its row is the hour, two spaces and then the
		// client.
		assertEquals(1, linhas(tela, R.id.lvAgenda));
		assertEquals("09:00:00  Daniela Lima", linha(tela, R.id.lvAgenda, 0));
		toca(tela, R.id.lvAgenda, 0);
		NovoAgendamento ag = carregado(segue(tela, NovoAgendamento.class));
		assertEquals("Daniela Lima", texto(ag, R.id.ed_cliente_agenda));
		assertEquals("09:00:00", ((Spinner) ag.findViewById(R.id.sp_hora_agenda)).getSelectedItem());
		// The default interval gives 21 hour slots, and index 4 among them is later saved as
		// 10:00:00.
		assertEquals(21, ((Spinner) ag.findViewById(R.id.sp_hora_agenda)).getCount());
		assertEquals(1, linhas(ag, R.id.lvAgendaItens));
		// This is Daniela's comanda, whose total ComandaTest also reads as 45.00.
		assertEquals("Total: 45.00", texto(ag, R.id.txt_itens_agenda_total));

		// another day through the date picker: Ana has nothing on 1 January
		clica(tela, "Calendário");
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Calendar months start at zero, so the JANUARY constant is used instead of 1.
		picker.updateDate(2026, Calendar.JANUARY, 1);
		// what the OK button runs, at once: the reload starts, and the list must not change yet
		picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
		coerente(tela, R.id.lvAgenda);
		// Ana has nothing booked on 1 January 2026, so the list empties.
		espera(() -> linhas(tela, R.id.lvAgenda) == 0);
	}

	@Test
	public void novoAgendamentoComServicoConfirmado() throws Exception {
		agenda tela = abreAgenda();
		clica(tela, "Novo agendamento");
		buscacliente busca = segue(tela, buscacliente.class);
		// Acao "3" is the client search mode that leads to NovoAgendamento, as the table in
		// ClienteTest also shows.
		assertEquals("3", busca.getIntent().getStringExtra("Acao"));
		espera(() -> linhas(busca, R.id.lv_clientes) == 3);
		toca(busca, R.id.lv_clientes, 0);
		NovoAgendamento ag = carregado(segue(busca, NovoAgendamento.class));
		// "0" marks an appointment that has no comanda yet, so its item list starts empty.
		assertEquals("0", ag.getIntent().getStringExtra("id_comanda"));
		assertEquals("Carla Souza", texto(ag, R.id.ed_cliente_agenda));
		assertEquals(0, linhas(ag, R.id.lvAgendaItens));

		clica(ag, "Adicionar serviço");
		servico serv = segue(ag, servico.class);
		assertEquals("1", serv.getIntent().getStringExtra("acao"));
		Spinner servicos = (Spinner) serv.findViewById(R.id.sp_servicos);
		// The spinner has four entries: the "Selecionar" placeholder at 0 and three services.
		espera(() -> servicos.getCount() == 4);
		servicos.setSelection(3);
		// Index 3 is the service priced 35,00. It is shown with a comma here and summed as 35.00
		// on the appointment.
		espera(() -> "35,00".equals(texto(serv, R.id.ed_servico_valor)));
		clica(serv, "Registrar serviço");
		espera(() -> iniciou(serv));
		NovoAgendamento volta = carregado(segue(serv, NovoAgendamento.class));
		assertEquals(1, linhas(volta, R.id.lvAgendaItens));
		assertEquals("Total: 35.00", texto(volta, R.id.txt_itens_agenda_total));

		Spinner horas = (Spinner) volta.findViewById(R.id.sp_hora_agenda);
		// Index 4 is the slot the server later returns as 10:00:00.
		horas.setSelection(4);
		idle();
		clica(volta, "Confirmar");
		espera(() -> iniciou(volta));
		assertEquals("Agendamento salvo com sucesso!", toast());
		segue(volta, menuprincipal.class);

		// The server is read directly. Row one is the seeded 09:00 appointment and row two is the
		// new one, using column 1 for the hour and column 4 for the client.
		TDataSet ds = proxy().CarregarAgenda("Ana", hoje);
		assertTrue(ds.next());
		assertEquals("09:00:00", ds.getColumns().getParameter(1).getValue().toString());
		assertTrue(ds.next());
		assertEquals("10:00:00", ds.getColumns().getParameter(1).getValue().toString());
		assertEquals("Carla Souza", ds.getColumns().getParameter(4).getValue().toString());
		agenda depois = abreAgenda();
		assertEquals("10:00:00  Carla Souza", linha(depois, R.id.lvAgenda, 1));
	}

	@Test
	public void excluirItemRecalculaOTotal() throws Exception {
		// Comanda 1 holds two services, 45 + 35 = 80.00.
		NovoAgendamento ag = carregado(abreAgendamento());
		assertEquals("Total: 80.00", texto(ag, R.id.txt_itens_agenda_total));
		android.widget.ListView lista = (android.widget.ListView) ag.findViewById(R.id.lvAgendaItens);
		// Row 0 is built straight from the adapter so its delete button can be clicked, and the
		// confirm dialog's OK button follows.
		lista.getAdapter().getView(0, null, lista).findViewById(R.id.btn_del_servicos).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		espera(() -> linhas(ag, R.id.lvAgendaItens) == 1);
		// 80.00 − 45.00 leaves 35.00, and the server keeps only Escova, which shows the deleted
		// row was the 45.00 service.
		assertEquals("Total: 35.00", texto(ag, R.id.txt_itens_agenda_total));
		TDataSet ds = proxy().BuscaItensComanda("1");
		assertTrue(ds.next());
		assertEquals("Escova", ds.getColumns().getParameter(1).getValue().toString());
	}

	/** An appointment of comanda 1 (Carla), as agenda opens one. */
	private NovoAgendamento abreAgendamento() {
		// These are the extras agenda sends when an appointment row is tapped.
		return abre(NovoAgendamento.class, "profissional", "Ana", "cliente", "Carla Souza",
				"id_cliente", "1", "data", hoje, "hora", "09:00:00", "id_comanda", "1", "id_agenda", "1");
	}

	@Test
	public void intervaloQueNaoCaiNoFimParaAntesDele() throws Exception {
		assertTrue(proxy().ExecutarSQL("UPDATE HORARIO SET INTERVALO = 45").returnValue);
		Spinner horas = (Spinner) carregado(abreAgendamento()).findViewById(R.id.sp_hora_agenda);
		// Fourteen slots 45 minutes apart that end at 17:45 start at 08:00: 13 × 45 minutes is 9 h
		// 45, counted back from 17:45.
		assertEquals(14, horas.getCount());
		assertEquals("17:45:00", horas.getItemAtPosition(13));
	}

	@Test
	public void errosDoServidorFicamNaTela() throws Exception {
		// With no extras the screen's loading fails, and the check is that the failure shows a
		// toast and still closes the progress dialog.
		abre(NovoAgendamento.class);
		espera(() -> toast() != null && !ShadowDialog.getLatestDialog().isShowing());

		NovoAgendamento ag = carregado(abreAgendamento());
		// The appointment is deleted behind the open screen, so Confirmar gets an error from the
		// server and the screen stays.
		assertTrue(proxy().ExecutarSQL("DELETE FROM AGENDA WHERE ID = 1").returnValue);
		clica(ag, "Confirmar");
		espera(() -> "Agendamento não encontrado!".equals(toast()));
		assertFalse(iniciou(ag));

		// with the server gone, the screens load nothing, and their buttons still answer
		servidor.parar();
		servidor = null;
		NovoAgendamento semServidor = abreAgendamento();
		espera(() -> !ShadowDialog.getLatestDialog().isShowing());
		clica(semServidor, "Adicionar serviço");
		servico serv = segue(semServidor, servico.class);
		// The hour extra is still forwarded when nothing could be loaded.
		assertEquals("09:00:00", serv.getIntent().getStringExtra("hora"));
		// Only the placeholder entry is left when the services cannot load.
		espera(() -> ((Spinner) serv.findViewById(R.id.sp_servicos)).getCount() == 1);
		// The toast count is compared instead of the text, so a new error toast is seen even if it
		// repeats an earlier text.
		int avisos = ShadowToast.shownToastCount();
		clica(serv, "Registrar serviço");
		espera(() -> ShadowToast.shownToastCount() > avisos);
		assertFalse(iniciou(serv));
	}

	@Test
	public void totalNaoDobraAoTrocarAData() {
		NovoAgendamento ag = carregado(abreAgendamento());
		assertEquals("Total: 80.00", texto(ag, R.id.txt_itens_agenda_total));
		clica(ag, "Calendário");
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2026, Calendar.DECEMBER, 20);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The wait covers the new date shown, both items reloaded, the screen still open and its
		// progress dialog closed.
		espera(() -> "20/12/2026".equals(texto(ag, R.id.txt_data_agenda)) && linhas(ag, R.id.lvAgendaItens) == 2
				&& !ag.isFinishing() && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
		// The total stays 80.00, whereas adding the reloaded 45 and 35 onto the old sum would give
		// 160.00.
		assertEquals("Total: 80.00", texto(ag, R.id.txt_itens_agenda_total));
	}
}
