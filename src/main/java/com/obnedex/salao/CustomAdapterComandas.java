/*
 * Feeds the open-comanda list, building each row's line from the comanda's number, client and date
 * and taking its image from the item.
 */
package com.obnedex.salao;

import android.content.Context;

import java.util.List;

/**
 * Adapter of the open comandas: number, client and date.
 */
public class CustomAdapterComandas extends CustomAdapterLista<ItemListViewComandas>
{
	public CustomAdapterComandas(Context context, List<ItemListViewComandas> items)
	{
		super(context, items);
	}
	int getImageId(ItemListViewComandas item)
	{
		return item.getImageId();
	}
	String getTexto(ItemListViewComandas item)
	{
		// The date is shown as the server sent it, for example "Nº 101  Carla Souza  2026-03-25".
		return "Nº " + item.GetNumero() + "  " + item.GetCliente() + "  " + item.GetData();
	}
}
