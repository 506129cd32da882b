/*
 * Main menu shown with a fixed list of seven labelled entries, each opening another screen. The
 * professional's name arrives in the extras and is passed on to the screens that need it, some
 * with a greeting built from it. A tap is routed by the tapped row's label, so the labels added in
 * onCreate must match the texts tested in onItemClick. Pressing back twice within two seconds
 * sends the user to the home screen instead of closing the menu.
 */
package com.obnedex.salao;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class menuprincipal extends Activity implements AdapterView.OnItemClickListener {
	
	/**
	 * Time of the back press that opened the current two-second window; 0 means none yet.
	 */
	private long backPressedTime = 0; 
	ListView listView;
    List<ItemListView> rowItems;
    ItemListView item;
    private TextView lbCaption;
    private String sProf;
    
    @Override
    public void onBackPressed() {
    	long t = System.currentTimeMillis();
    	// A first press, or one more than 2000 ms after the last recorded one, only records the
    	// time. Presses at 10000 and 11500 ms go home, while presses at 10000 and 12500 ms just
    	// restart the window.
    	if (t - backPressedTime > 2000) {
    		backPressedTime = t;
    	} else  {
    		// Starting the home screen sends the app to the background without finishing this
    		// activity.
    		Intent intent = new Intent(Intent.ACTION_MAIN);
    	    intent.addCategory(Intent.CATEGORY_HOME);
    	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	    startActivity(intent);
    	}
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    	setContentView(R.layout.frmprincipal);
    	
    	Intent intent = getIntent();
        Bundle params = intent.getExtras();
        
        if(params != null) {
        	sProf = params.getString("profissional");
        	
        	lbCaption = (TextView) findViewById(R.id.texto);
        	// The caption shows the "Mensagem" extra, which the sender sets as a greeting.
        	lbCaption.setText(params.getString("Mensagem"));
        }
    	
        rowItems = new ArrayList<ItemListView>();
        
        // List order fixes row positions, but onItemClick routes by label, not by position.
        item = new ItemListView(R.drawable.ic_calendar, "Minha Agenda");
        rowItems.add(item);

        item = new ItemListView(R.drawable.ic_add_cliente, "Cadastrar Cliente");
        rowItems.add(item);
        
        item = new ItemListView(R.drawable.ic_comanda, "Comanda Eletrônica");
        rowItems.add(item);
        
        item = new ItemListView(R.drawable.ic_history, "Histórico Cliente");
        rowItems.add(item);
        
        item = new ItemListView(R.drawable.ic_comissoes, "Minhas Comissões");
        rowItems.add(item);
        
        item = new ItemListView(R.drawable.ic_conf, "Configurações");
        rowItems.add(item);
        
        item = new ItemListView(R.drawable.ic_exit, "Desconectar");
        rowItems.add(item);
        
        listView = (ListView) findViewById(R.id.lvAgenda);
        CustomAdapter adapter = new CustomAdapter(this, rowItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Branches are independent ifs keyed on the tapped row's label; each one starts its screen
		// with NEW_TASK and CLEAR_TOP.
		if (rowItems.get(position).getTextItem() == "Comanda Eletrônica") {
			Intent i = new Intent();
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.setClass(this, buscacomanda.class);
	        
	        Bundle params = new Bundle();
	        params.putString("Mensagem", "Olá " + this.sProf);
	        params.putString("profissional", this.sProf);
	        i.putExtras(params);
			
			startActivity(i);
		}
		
		if (rowItems.get(position).getTextItem() == "Publicar Foto") {
			Intent i = new Intent();
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.setClass(this, foto.class);
			
			startActivity(i);
		}
		
		if (rowItems.get(position).getTextItem() == "Minhas Comissões") {
			Intent i = new Intent();
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.setClass(this, comissoes.class);
			
			Bundle params = new Bundle();
	        params.putString("profissional", this.sProf);
	        i.putExtras(params);
			
			startActivity(i);
		}
		
		if (rowItems.get(position).getTextItem() == "Histórico Cliente") {
			Intent i = new Intent();
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.setClass(this, buscacliente.class);
			
			Bundle params = new Bundle();
			// buscacliente receives Acao set to "0" alongside the professional.
			params.putString("Acao", "0");
	        params.putString("profissional", this.sProf);
	        i.putExtras(params);
			
			startActivity(i);
		}
		
		if (rowItems.get(position).getTextItem() == "Cadastrar Cliente") {
			Bundle params = new Bundle();
	        params.putString("profissional", this.sProf);
	        params.putString("Mensagem", "Olá " + this.sProf);
			
			Intent i = new Intent();
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.setClass(this, cadastro.class);	
	        i.putExtras(params);		
			startActivity(i);
		}
		if (rowItems.get(position).getTextItem() == "Minha Agenda") {
			Intent i = new Intent();
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.setClass(this, agenda.class);
			
			Bundle params = new Bundle();
	        params.putString("Mensagem", "Olá " + this.sProf);
	        params.putString("profissional", this.sProf);
	        i.putExtras(params);
			
			startActivity(i);
		}
		
		if (rowItems.get(position).getTextItem() == "Configurações") {
			Intent i = new Intent();
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.setClass(this, Opcoes.class);
			
			startActivity(i);
		}
		if (rowItems.get(position).getTextItem() == "Desconectar") {
			// Logging out blanks the saved professional and password preferences, while the server
			// host stays as it was.
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("profissional", "");
			editor.putString("Senha", "");
			editor.commit();
			
			Intent i = new Intent();
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.setClass(this, MainActivity.class);
			
			startActivity(i);
		}
	}
}
