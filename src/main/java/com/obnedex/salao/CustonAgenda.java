/*
 * Feeds the day's appointment list, where each row shows the appointment hour and then the client.
 */
package com.obnedex.salao;

import android.content.Context;

import java.util.List;

/**
 * Adapter of the day's appointments: hour and client.
 */
public class CustonAgenda extends CustomAdapterLista<ItemListViewAgenda>
{
	public CustonAgenda(Context context, List<ItemListViewAgenda> items)
	{
		super(context, items);
	}
	int getImageId(ItemListViewAgenda item)
	{
		return item.getImageId();
	}
	String getTexto(ItemListViewAgenda item)
	{
		// The seeded appointment shows as "09:00:00  Daniela Lima".
		return item.getHora() + "  " + item.getCliente();
	}
}
