/*
 * Feeds the product and service search list, one row per item, each showing its description
 * followed by its price.
 */
package com.obnedex.salao;

import android.content.Context;

import java.util.List;

/**
 * Adapter of products and services found: description and price.
 */
public class CustomAdapterProdutos extends CustomAdapterLista<ItensListViewProdutos>
{
	public CustomAdapterProdutos(Context context, List<ItensListViewProdutos> items)
	{
		super(context, items);
	}
	int getImageId(ItensListViewProdutos item)
	{
		return item.getImageId();
	}
	String getTexto(ItensListViewProdutos item)
	{
		// The price stays as the server's text, for example "Esmalte  R$ 8,50", so its decimal
		// comma is kept.
		return item.getDescricao() + "  R$ " + item.getValor();
	}
}
