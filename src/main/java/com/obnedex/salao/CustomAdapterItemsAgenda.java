/*
 * Lists an order's service items, each with a delete button. Deleting asks for confirmation,
 * removes the item on the server through the overridable Remove on a worker thread, and then, back
 * on the main thread, drops the row. After that it resizes the owning list view and rewrites the
 * total text view with the sum of the remaining rows. The list, list view and total view are the
 * ones the order screen passes in, so removal changes that screen's data directly.
 */
package com.obnedex.salao;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanronia.javaandroid.DBXException;
import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.DSRESTConnection;

import java.text.DecimalFormat;
import java.util.List;

public class CustomAdapterItemsAgenda extends BaseAdapter
{
	private Context context;
	private List<ItemListViewAgendaItens> rowItems;
	/**
	 * Set when a row's delete button is tapped and read later by the confirmation and by the
	 * worker thread. Only the most recent tap's item is deleted.
	 */
	private String sID;
	private ProgressDialog dialog;
	private AlertDialog alerta;
	/**
	 * Empty until DeleteItem reads the host preference, which it does before every connection.
	 */
	private String sIP = "";
	private int iPosicao = 0;
	private Handler handler = new Handler();
	/**
	 * The list view showing these rows and the text view with their total, both updated after a
	 * deletion.
	 */
	private ListView lv;
	private TextView txt;
	
	public CustomAdapterItemsAgenda(Context context, List<ItemListViewAgendaItens> items,ListView lv,TextView txt) 
	{
		this.context = context;
		this.rowItems = items;
		this.lv = lv;
		this.txt = txt;
	}
	private DSRESTConnection getConnection()
	{
	    DSRESTConnection conn = new DSRESTConnection();

	    conn.setHost(sIP);
	    conn.setPort(8080);
	    
	    return conn;
	}
	private class ViewHolder 
	{
		TextView txtitem;
		ImageView btnCancelar;
	}
	
	/**
	 * Rows are inflated once and then reused through the tag holder. The delete listener is set
	 * again on each bind so it captures this position.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) 
		{
			convertView = mInflater.inflate(R.layout.list_item_agenda, null);
			holder = new ViewHolder();
			
			holder.txtitem = (TextView) convertView.findViewById(R.id.txt_item_servicos);
			holder.btnCancelar = (ImageView) convertView.findViewById(R.id.btn_del_servicos);
			
			convertView.setTag(holder);
		} 
		else
			holder = (ViewHolder) convertView.getTag();

		ItemListViewAgendaItens rowItem = (ItemListViewAgendaItens) getItem(position);
		
		holder.txtitem.setText(rowItem.GetServico());
		holder.btnCancelar.setImageResource(rowItem.getImageId());
		holder.btnCancelar.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{	
					// The item is looked up again at click time, and its id and position are
					// stored for the confirmation's positive button.
					ItemListViewAgendaItens rowItem = (ItemListViewAgendaItens) getItem(position);
					sID = rowItem.GetIdServico();
					iPosicao = position;
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle("Confirme");
					builder.setMessage("Tem certeza que deseja remover esse serviço?");

					builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialogInterface, int which) 
						{	
							DeleteItem(iPosicao);
						}
					});
					builder.setNegativeButton("Não", new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialogInterface, int which) 
						{
						}
					});
					alerta = builder.create();
					alerta.show();
			}
		});
		
		return convertView;
	}
	/**
	 * Posted to the main thread. On success it removes the row at the location; on error it shows
	 * the message and leaves the list unchanged. It dismisses the dialog in both cases.
	 */
	private void FinalizaDialogo(final Boolean TemErro,final String msg,final int location)
    {
    	handler.post(new Runnable() 
    	{
    		public void run() 
    		{
    			if (TemErro)
    				Toast.makeText(context, msg,Toast.LENGTH_LONG).show();
    			else
    			{
    				AtualizaTela(location);
    			}

    			dialog.dismiss();
    		}
    	});	
    }
	private void AtualizaTela(int location)
	{
		// The height and the count are read before removal, and the height kept at least 36 pixels
		// so the empty box is still drawn. With one item or none left it drops to one row;
		// otherwise the current height is kept.
		int iHeigth = lv.getHeight();
		//Seta o Heigth default quando a lista esta vazia, para desenhar a caixa
		if (iHeigth < 36)
			iHeigth = 36;
		else
		{
			// For example, a list of 108 pixels with three rows keeps 108 pixels after one row is
			// removed. The same list with two rows drops to 36 pixels, leaving one row.
			if (lv.getAdapter().getCount() <= 2)
			{
				iHeigth = 36;
			}
		}
		lv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,iHeigth));
		//remove o item selecionado da lista
		rowItems.remove(location);
		
		// The list is redrawn before the total is recomputed, and the total is then summed over
		// the rows that remain.
		notifyDataSetChanged();

		float fTotalServicos = 0;
		// Prices use a comma decimal, so each is turned into a dot before parsing. For example,
		// remaining rows of "30,00" and "15,50" give a total of 45.50.
		for (int i = 0; i < lv.getAdapter().getCount(); i++) 
    	{
			ItemListViewAgendaItens rowItem = (ItemListViewAgendaItens) getItem(i);
			fTotalServicos += Float.valueOf(rowItem.getValor().replace(",", "."));
    	}
		
		//Formata o valor para 2 casas depois da virgula
		DecimalFormat formatoValor = new DecimalFormat("0.00");
		
		txt.setText("Total: " + formatoValor.format(fTotalServicos));
	}
	/**
	 * Reads the server host, shows the progress dialog and removes the item on a worker thread. On
	 * error the location passed on is 0, but it is unused on that path.
	 */
	public void DeleteItem(final int location)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		sIP = prefs.getString("Servidor","192.168.1.1");
		
    	dialog = ProgressDialog.show(context, "Aguarde...", "Atualizando...");	
    	new Thread() 
    	{
    		public void run() 
    		{	
    			DSRESTConnection conn = getConnection();
    	 		DSProxy.TServerMethods1 serv = new DSProxy.TServerMethods1(conn);
    			try
    			{
    				Remove(serv, sID);
    				FinalizaDialogo(false,"",location);
    			}catch (Exception e){
    				FinalizaDialogo(true,e.toString(),0);
    			}
    		}				
    	}.start();
	}
	/**
	 * Removes the item on the server; CustomAdapterItensVenda removes a product sale instead.
	 */
	protected void Remove(DSProxy.TServerMethods1 serv, String sID) throws DBXException
	{
		serv.RemoveItensComanda(sID);
	}
	public int getCount() 
	{
		return rowItems.size();
	}
	public Object getItem(int position) 
	{
		return rowItems.get(position);
	}
	/**
	 * Returns the first index of an item equal to the one at this position, which is the position
	 * unless an earlier item is equal to it.
	 */
	public long getItemId(int position) 
	{
		return rowItems.indexOf(getItem(position));
	}
}
