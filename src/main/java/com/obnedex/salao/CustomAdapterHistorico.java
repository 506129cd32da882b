/*
 * Binds history entries to rows that each show a service, professional, notes, value and image.
 * Each row is inflated once, and its views are cached in a tag holder for reuse when the list
 * recycles it.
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

public class CustomAdapterHistorico extends BaseAdapter
{
	Context context;
	List<ItemListViewHistorico> Itens;

	public CustomAdapterHistorico(Context context, List<ItemListViewHistorico> items) 
	{
		this.context = context;
		this.Itens = items;
	}
	private class ViewHolder 
	{
		TextView txt1;
		TextView txt2;
		TextView txt3;
		TextView txt4;
		ImageView imageView;
	}
	
	/**
	 * A recycled row reuses its cached views, and all five are rebound on every call, so no stale
	 * text survives reuse. The four text slots are filled in order: service, professional, notes,
	 * value.
	 */
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) 
		{
			convertView = mInflater.inflate(R.layout.list_historico, null);
			holder = new ViewHolder();
			
			holder.txt1 = (TextView) convertView.findViewById(R.id.txt_1);
			holder.txt2 = (TextView) convertView.findViewById(R.id.txt_2);
			holder.txt3 = (TextView) convertView.findViewById(R.id.txt_3);
			holder.txt4 = (TextView) convertView.findViewById(R.id.txt_4);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imagem_historico);
			
			convertView.setTag(holder);
		} 
		else
			holder = (ViewHolder) convertView.getTag();

		ItemListViewHistorico rowItem = (ItemListViewHistorico) getItem(position);

		holder.txt1.setText(rowItem.getServico());
		holder.txt2.setText(rowItem.getProfissional());
		holder.txt3.setText(rowItem.getObs());
		holder.txt4.setText(rowItem.getValor());
		holder.imageView.setImageResource(rowItem.getImageId());
		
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
	/**
	 * Returns the first index of an entry equal to the one at this position, which is the position
	 * unless an earlier entry is equal to it.
	 */
	public long getItemId(int position) 
	{
		return Itens.indexOf(getItem(position));
	}
}
