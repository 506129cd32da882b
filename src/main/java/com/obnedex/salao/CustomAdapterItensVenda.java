package com.obnedex.salao;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.lanronia.javaandroid.DBXException;
import com.lanronia.javaandroid.DSProxy;

import java.util.List;

/**
 * Adapter for a comanda's product sales: the twin of CustomAdapterItemsAgenda, whose delete button
 * removes the sale on the server with RemoveItensVenda.
 */
public class CustomAdapterItensVenda extends CustomAdapterItemsAgenda
{
	/**
	 * A List<ItemListViewItensProdutos> is not a list of its superclass in Java generics, so it is
	 * passed raw to the parent constructor.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public CustomAdapterItensVenda(Context context, List<ItemListViewItensProdutos> items, ListView lv, TextView txt)
	{
		// Every element is still an ItemListViewAgendaItens, because product sales extend that
		// type.
		super(context, (List) items, lv, txt);
	}
	@Override
	protected void Remove(DSProxy.TServerMethods1 serv, String sID) throws DBXException
	{
		serv.RemoveItensVenda(sID);
	}
}
