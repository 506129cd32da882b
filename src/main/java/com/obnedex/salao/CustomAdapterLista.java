/*
 * Every row shows an image beside one line of text, and subclasses decide only which image id and
 * which text an item gives. getView fills a row for a position, and getCount and getItem read the
 * same list.
 */
package com.obnedex.salao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Base of the adapters whose rows show an image and one line of text, in a list_clientes row.
 */
public abstract class CustomAdapterLista<T> extends BaseAdapter
{
	Context context;
	/**
	 * The caller's list is kept by reference, not copied, so getView and getCount see whatever
	 * that list holds when they run.
	 */
	List<T> Itens;

	public CustomAdapterLista(Context context, List<T> items)
	{
		this.context = context;
		this.Itens = items;
	}

	/**
	 * This must return a drawable resource id, because getView hands it to setImageResource.
	 */
	abstract int getImageId(T item);

	abstract String getTexto(T item);

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled row is reused as it is, and only its text and image are overwritten below.
		if (convertView == null)
		{
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.list_clientes, null);
		}
		T rowItem = Itens.get(position);
		((TextView) convertView.findViewById(R.id.txt_name_list_cliente)).setText(getTexto(rowItem));
		((ImageView) convertView.findViewById(R.id.img_list_cliente)).setImageResource(getImageId(rowItem));
		return convertView;
	}
	public int getCount()
	{
		return Itens.size();
	}
	public Object getItem(int position)
	{
		return Itens.get(position);
	}
	public long getItemId(int position)
	{
		// Positions double as ids, so an id names a position and not an item.
		return position;
	}
}
