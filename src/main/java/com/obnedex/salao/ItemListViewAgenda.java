/*
 * Holds one appointment row exactly as the server returned it, all values as text.
 */
package com.obnedex.salao;

/**
 * An appointment of the day, in the column order of CarregarAgenda.
 */
public class ItemListViewAgenda {
	private int imageId;
	/**
	 * The constructor takes these values in column order, with id_agenda at 0, hora at 1 and
	 * cliente at 4. AgendaTest reads the server's columns 1 and 4 as the hour and the client,
	 * which matches that order.
	 */
	private String id_agenda, hora, id_comanda, id_cliente, cliente, obs;

	public ItemListViewAgenda(int imageId, String id_agenda, String hora, String id_comanda, String id_cliente, String cliente, String obs) {
		this.imageId = imageId;
		this.id_agenda = id_agenda;
		this.hora = hora;
		this.id_comanda = id_comanda;
		this.id_cliente = id_cliente;
		this.cliente = cliente;
		this.obs = obs;
	}

	public int getImageId() {
		return imageId;
	}

	public String getId_agenda() {
		return id_agenda;
	}

	public String getHora() {
		return hora;
	}

	public String getId_comanda() {
		return id_comanda;
	}

	public String getId_cliente() {
		return id_cliente;
	}

	public String getCliente() {
		return cliente;
	}
}
