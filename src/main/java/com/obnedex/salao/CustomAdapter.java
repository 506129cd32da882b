package com.obnedex.salao;

import android.content.Context;

import java.util.List;

/**
 * Adapter of the main menu: each entry's image and label.
 */
public class CustomAdapter extends CustomAdapterLista<ItemListView>
{
	/**
	 * Each row shows the entry's own image and label, with no extra text.
	 */
	public CustomAdapter(Context context, List<ItemListView> items)
	{
		super(context, items);
	}
	int getImageId(ItemListView item)
	{
		return item.getImageId();
	}
	String getTexto(ItemListView item)
	{
		return item.getTextItem();
	}
}
