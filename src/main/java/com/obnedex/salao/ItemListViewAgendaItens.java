package com.obnedex.salao;

/**
 * A service item of a comanda: its id, name and value, in the column order of BuscaItensComanda.
 */
public class ItemListViewAgendaItens {
	private int imageId;
	private String id, servico, valor;

	/**
	 * The value stays as text, as received, so a total has to parse it.
	 */
	public ItemListViewAgendaItens(int imageId, String id, String servico, String valor) {
		this.imageId = imageId;
		this.id = id;
		this.servico = servico;
		this.valor = valor;
	}

	public int getImageId() {
		return imageId;
	}

	public String GetIdServico() {
		return id;
	}

	public String GetServico() {
		return servico;
	}

	public String getValor() {
		return valor;
	}
}
