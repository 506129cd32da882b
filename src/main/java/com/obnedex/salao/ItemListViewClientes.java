/*
 * Holds one client from a search, as an id and a display name.
 */
package com.obnedex.salao;

/**
 * A client found by BuscaCliente: id and name.
 */
public class ItemListViewClientes {
	private int imageId;
	private String id, cliente;

	public ItemListViewClientes(int imageId, String id, String cliente) {
		this.imageId = imageId;
		this.id = id;
		this.cliente = cliente;
	}

	public int getImageId() {
		return imageId;
	}

	/**
	 * This id travels on as the id_cliente extra, for example "1" for Carla Souza.
	 */
	public String getID() {
		return id;
	}

	public String getCliente() {
		return cliente;
	}
}
