/*
 * Holds one open comanda row from the server, all values as text.
 */
package com.obnedex.salao;

/**
 * An open comanda, in the column order of BuscaComanda.
 */
public class ItemListViewComandas {
	private int imageId;
	/**
	 * numero and id_comanda differ. The comanda numbered 101 has id 1, and a newly opened comanda
	 * numbered 104 gets id 4. data keeps the server's form, for example "2026-03-25".
	 */
	private String id_comanda, numero, data, id_cliente, cliente, profissional;

	public ItemListViewComandas(int imageId, String id_comanda, String numero, String data, String id_cliente, String cliente, String profissional) {
		this.imageId = imageId;
		this.id_comanda = id_comanda;
		this.numero = numero;
		this.data = data;
		this.id_cliente = id_cliente;
		this.cliente = cliente;
		this.profissional = profissional;
	}

	public int getImageId() {
		return imageId;
	}

	public String GetIdComanda() {
		return id_comanda;
	}

	public String GetNumero() {
		return numero;
	}

	public String GetData() {
		return data;
	}

	public String GetIdCliente() {
		return id_cliente;
	}

	public String GetCliente() {
		return cliente;
	}
}
