/*
 * Binds a list of client entries to rows that each show a client name and an image. Rows are
 * inflated once and then reused through a tag holding their views.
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

public class CustomAdapterClientes extends BaseAdapter
{
	Context context;
	List<ItemListViewClientes> Itens;

	public CustomAdapterClientes(Context context, List<ItemListViewClientes> items) 
	{
		this.context = context;
		this.Itens = items;
	}
	private class ViewHolder 
	{
		TextView txtcliente;
		ImageView imageView;
	}
	
	/**
	 * A recycled row reuses the views stored in its tag, so only a new row pays for inflation and
	 * lookups. Each call then rebinds the name and image.
	 */
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) 
		{
			convertView = mInflater.inflate(R.layout.list_clientes, null);
			holder = new ViewHolder();
			
			holder.txtcliente = (TextView) convertView.findViewById(R.id.txt_name_list_cliente);
			holder.imageView = (ImageView) convertView.findViewById(R.id.img_list_cliente);
			
			convertView.setTag(holder);
		} 
		else
			holder = (ViewHolder) convertView.getTag();

		ItemListViewClientes rowItem = (ItemListViewClientes) getItem(position);

		holder.txtcliente.setText(rowItem.getCliente());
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
	 * Returns the first index of an entry equal to the one at this position. This is the position
	 * itself unless an earlier entry is equal to it.
	 */
	public long getItemId(int position) 
	{
		return Itens.indexOf(getItem(position));
	}
}
