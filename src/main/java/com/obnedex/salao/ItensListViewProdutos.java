/*
 * Holds one searchable product, with its id, description and price kept as text.
 */
package com.obnedex.salao;

/**
 * A product found by BuscaProdutos: id, description and price.
 */
public class ItensListViewProdutos {
	private int imageId;
	private String id, descricao, valor;

	public ItensListViewProdutos(int imageId, String id, String descricao, String valor) {
		this.imageId = imageId;
		this.id = id;
		this.descricao = descricao;
		this.valor = valor;
	}

	public int getImageId() {
		return imageId;
	}

	public String getID() {
		return id;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getValor() {
		// The price keeps the server's decimal comma, for example "8,50", and venda multiplies it
		// by the quantity.
		return valor;
	}
}
