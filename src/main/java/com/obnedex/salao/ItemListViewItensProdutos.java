package com.obnedex.salao;

/**
 * A product sale of a comanda: its id, product and total, in the column order of BuscaItensVenda;
 * the same shape as a service item.
 */
public class ItemListViewItensProdutos extends ItemListViewAgendaItens {

	public ItemListViewItensProdutos(int imageId, String id, String produto, String total) {
		// The product fills servico and the sale total fills valor.
		super(imageId, id, produto, total);
	}
}
