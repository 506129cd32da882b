package com.obnedex.salao;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.DSRESTConnection;
import com.lanronia.javaandroid.TDataSet;

import java.sql.Date;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Screen for viewing or creating a schedule entry: loads the time slots and the order's service
 * items in a background thread, then fills the UI on the main thread through handler.
 */
public class NovoAgendamento extends Activity implements AdapterView.OnItemClickListener{
		
	 private EditText edProfissional, edCliente, edData;
	 private TextView txt_total_servicos, txt_caption;
	 
	 private String sProfissional, sCliente, sMensagem, sId_cliente, sIP;
	 public String sId_agenda, sData, sHora, sIntervalo, sHoraInicial, sHoraFinal;
	 private String sId_comanda, hrBegin, hrEnd;
		 
	 private Handler handler = new Handler();
	 private List<String> Horarios = new ArrayList<String>();
	 
	 private Spinner spHorarios;	 
	 private ProgressDialog   dialog;
	 private ListView listView; 
	 
	 private List<ItemListViewAgendaItens> Itens;
	 
	 /**
	  * Height in pixels for the item list, 36 per loaded item; AtualizaTela uses 36 when no items
	  * were loaded.
	  */
	 private int iContItem = 0;
	 public float fTotalServicos = 0;
	 
	 /**
	  * Stays false until the first AtualizaTela, so focusing the date field during the initial
	  * load does not open the date picker.
	  */
	 private Boolean bCreate = false;
	 
	 private Calendar cal;
	 private int day;
	 private int month;
	 private int year;
	 private Date data;
	 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frmcaeddeagenda);
                
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        sIP = prefs.getString("Servidor", "192.168.1.1");
        
        edProfissional = (EditText) findViewById(R.id.ed_profissional_agenda);
        edCliente  = (EditText) findViewById(R.id.ed_cliente_agenda);
        edData = (EditText) findViewById(R.id.txt_data_agenda);
        spHorarios = (Spinner) findViewById(R.id.sp_hora_agenda);
        listView = (ListView) findViewById(R.id.lvAgendaItens);
        txt_total_servicos = (TextView) findViewById(R.id.txt_itens_agenda_total);
        txt_caption = (TextView) findViewById(R.id.txt_caption);
        Itens = new ArrayList<ItemListViewAgendaItens>();
        
        Intent intent = getIntent();
        final Bundle params = intent.getExtras();
        // With extras, the fields come from the caller, and sId_comanda "0" means a new order is
        // opened on the server. Without extras, sId_comanda stays null, and CarregaHorarios asks
        // the server for the items of no order, which it reports as an error.
        if (params != null){
        	sProfissional = params.getString("profissional");
        	sCliente = params.getString("cliente");
        	sId_cliente = params.getString("id_cliente");
        	sData = params.getString("data");
        	sHora = params.getString("hora");
        	sId_comanda = params.getString("id_comanda");
        	sId_agenda = params.getString("id_agenda");
        	sMensagem = params.getString("Mensagem");
        	
        	txt_caption.setText("Agendamento");
        }else{
        	data = new Date(System.currentTimeMillis());
            // Dots as separators, the same form onDateSet writes, e.g. "05.03.2024".
            sData = DateFormat.format("dd.MM.yyyy", data).toString();
            txt_caption.setText("Novo Agendamento");        	 
        }//end else
        edProfissional.setText(sProfissional);
        edCliente.setText(sCliente);
        edData.setText(sData);
        
        // Data atual
        cal = Calendar.getInstance();
	    day = cal.get(Calendar.DAY_OF_MONTH);
	    month = cal.get(Calendar.MONTH);
	    year = cal.get(Calendar.YEAR);
	    
	    edProfissional.setFocusable(true);
	    edData.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					if(bCreate){
						showDialog(0);
					}//end if
				}//end if			
			}//end onFocusChange
		});//end edData
        
		// Starts the background load; the spinner is filled only later, in AtualizaTela.
		CarregaHorarios();
	    
	    spHorarios.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				sHora = spHorarios.getSelectedItem().toString();
			}//end onItemSelected

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});//end spHorarios
    }//fim Create
    
    /**
     * Returns the last position whose text equals sTexto, or 0 when none matches (including a
     * null sTexto), so an unknown hour selects the first slot.
     */
    public static int getSpinnerIndex(Spinner spinner, String sTexto){
        int index = 0;
        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).toString().equals(sTexto)){
                index = i;
            }//end if
        }//end for
        return index;
    }//fim getSpinnerIndex
    
    public String getDataPorExtenso(Date data){    	
    	return DateFormat.format("EEEE, d' de 'MMMM' de 'yyyy", data).toString();  
    	
    }//fim getDataPorExtenso    
    
    private void MenuPrincipal(){
    	Intent i = new Intent();
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.setClass(this,menuprincipal.class);
        final Bundle params = new Bundle();
        params.putString("data", sData);
        params.putString("profissional", sProfissional);
        params.putString("Mensagem", sMensagem);
        i.putExtras(params);
        startActivity(i);
    }//end MenuPrincipal
    
    /**
     * Runs on the main thread; on success it shows the server message and goes back to the main
     * menu. The dialog must already be set by the caller.
     */
    private void FinalizaDialogMenuPrincipal(final Boolean TemErro, final String msg) {
      	  handler.post(new Runnable() {
      	   public void run() {
      		   
      		 if(TemErro){
      			 Toast.makeText(NovoAgendamento.this, msg, Toast.LENGTH_LONG).show();
      	       }else{
      	        	// Mensagem para confirmar
      	        	Toast.makeText(NovoAgendamento.this, msg, Toast.LENGTH_LONG).show();
      	        	MenuPrincipal();
      	       }//end else
      	       dialog.dismiss();
      	   }//end run
      	  });//end handler
     }//end FinalizaDialogMenuPrincipal    
    
    /**
     * Only the date and hour are sent; sHora is whatever the spinner last selected.
     */
    public void btnConfirmComanda(View v){
        dialog = ProgressDialog.show(this, "Aguarde...", "Salvando alterações");
        new Thread(){
        	public void run(){	            
               DSRESTConnection conn = getConnection();
    	       DSProxy.TServerMethods1  serv = new DSProxy.TServerMethods1(conn);
	           try{
      	    	   // atualiza data e hora do agendamento
      	    	   DSProxy.TServerMethods1.UpdateAgendaReturns UAR = serv.UpdateAgenda(sId_agenda, sData, sHora);
      	    	   FinalizaDialogMenuPrincipal(!UAR.returnValue, UAR.sErro);
	              }catch(Exception e){
	    	        FinalizaDialogMenuPrincipal(true, e.toString());
	              }//end try
	           }//end run   
		   }.start();        	
    }//fim btnConfiirm
    
    public void btnAddServicoOnClicK(View v){
        Intent i = new Intent();
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.setClass(this,servico.class);
        Bundle params = new Bundle();
        
        // Enviando parâmetros para a próxima janela  
        params.putString("profissional", sProfissional);
        params.putString("id_comanda", sId_comanda);
        params.putString("cliente", sCliente);
        params.putString("data", sData);
        params.putString("hora", sHora);
        params.putString("acao", "1");
        params.putString("Mensagem", sMensagem);
        params.putString("id_agenda", sId_agenda);
        params.putString("id_cliente", sId_cliente);
        i.putExtras(params);
        startActivity(i);    	
    }//end btnAddServicoOnClicK
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}    
	
	public void btnAddServicoOnClick(View v) {  		   	
	}//end	
	
	/**
	 * A new connection on every call, using the server address read in onCreate and the fixed port
	 * 8080.
	 */
	public DSRESTConnection getConnection() {
		DSRESTConnection conn = new DSRESTConnection();
		        
        conn.setHost(sIP);
        conn.setPort(8080);
        return conn;
	}//end getConnection
	
    /**
     * Called from the worker thread; it switches to the main thread for the UI work.
     */
    private void FinalizaDialogo(final Boolean TemErro, final String msg) {
  	  handler.post(new Runnable() {
  	   public void run() {
  	       if(TemErro){
  	    	 Toast.makeText(NovoAgendamento.this, msg, Toast.LENGTH_LONG).show();
  	       }else{
  	    	AtualizaTela();
  	       }//end else
  	       dialog.dismiss();
  	   }//end run
  	  });//end handler
    }//end FinalizaDialog
    
    private void AtualizaTela(){
        CustomAdapterItemsAgenda adapter = new CustomAdapterItemsAgenda(this, Itens, listView, txt_total_servicos);
        DecimalFormat formatoValor = new DecimalFormat("0.00");
        formatoValor.setMaximumFractionDigits(2);
        
        // A zero height would hide the list, so an empty order still gets one row of space.
        if (iContItem <= 0){
      	  iContItem = 36;
        }//end if
              
        listView.setAdapter(adapter);        
        listView.setOnItemClickListener(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, iContItem);
        listView.setLayoutParams(lp);
    	txt_total_servicos.setText("Total: " + formatoValor.format(fTotalServicos));
    	
    	// Carrega Horários
        ArrayAdapter<String> aHorarios = new ArrayAdapter<String>(NovoAgendamento.this,
       		    android.R.layout.simple_spinner_item, Horarios);
        aHorarios.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spHorarios.setAdapter(aHorarios);    
        // The selection is set both before and after bCreate, each time mapped from sHora through
        // getSpinnerIndex.
        spHorarios.setSelection(getSpinnerIndex(spHorarios, sHora));
        
        bCreate = true;
        spHorarios.setSelection(getSpinnerIndex(spHorarios, sHora));  
    }//end AtualizaTela 
    
    public void CarregaHorarios(){
    	// Starts from empty lists and total, so that a new date does not add to the earlier results;
    	// the lists that the adapters show stay as they are until AtualizaTela binds the new ones.
    	Horarios = new ArrayList<String>();
  	    Itens = new ArrayList<ItemListViewAgendaItens>();
    	iContItem = 0;
    	fTotalServicos = 0;
    	
        dialog = ProgressDialog.show(NovoAgendamento.this, "Aguarde...", "Carregando horários...");
        new Thread(){
       	public void run(){	            
           DSRESTConnection conn = getConnection();
	       DSProxy.TServerMethods1  serv = new DSProxy.TServerMethods1(conn);
	       
	       try {
	    	DSProxy.TServerMethods1.GetAgendaTimeReturns GATR = serv.GetAgendaTime(); 
	    	if(GATR.returnValue){
	    		sHoraInicial = GATR.sInicial;
	    		sHoraFinal = GATR.sFinal;
	    		sIntervalo = GATR.sIntervalo;
	    	}//end if
		  } catch (Exception e) {
	        FinalizaDialogo(true, e.toString());
	        return;
		  }//end catch
	       	       
           // Only the time part matters; the fixed date gives it something to parse. "HH" is the
           // 0-23 hour of the server's "HH:mm:ss", and the slot hours are then read back from it.
           SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
  		   java.util.Date data;
           String sHoraSpinner;
           int iHora;
           int iMinuto;
           
           try {
      	    	  // If GetAgendaTime returned false, sHoraInicial is null, this parse fails, and the
      	    	  // error is reported.
      	    	  data = formato.parse("01/01/1980 " + sHoraInicial);
      	    	  java.util.Date dataFinal = formato.parse("01/01/1980 " + sHoraFinal);
      	    	  Calendar calendar = Calendar.getInstance();
      	          calendar.setTime(data);
      	          
      	          // Adds one slot every sIntervalo minutes from the start time up to sHoraFinal,
      	          // e.g. start 08:00:00, interval 30, end 09:00:00 gives 08:00:00, 08:30:00,
      	          // 09:00:00, and interval 45 gives 08:00:00, 08:45:00. A zero interval repeats
      	          // the same slot and never gets past sHoraFinal.
      	          while(!calendar.getTime().after(dataFinal)){
      	        	  iHora = calendar.getTime().getHours();
      	        	  if(iHora < 10){
      	        		sHoraSpinner = "0" + String.valueOf(iHora); 
      	        	  }else{
      	        		sHoraSpinner = String.valueOf(iHora);
      	        	  }//end else
  
      	        	  iMinuto = calendar.getTime().getMinutes(); 
      	        	  if(iMinuto < 10){
      	        		sHoraSpinner = sHoraSpinner + ":0" + String.valueOf(iMinuto); 
      	        	  }else{
      	        		sHoraSpinner = sHoraSpinner + ":" + String.valueOf(iMinuto);
      	        	  }//end else
      	        	  	      
      	        	  // Seconds are always ":00" so the text matches the server's "HH:mm:ss" end
      	        	  // time.
      	        	  sHoraSpinner = sHoraSpinner + ":00";
      	        	  Horarios.add(sHoraSpinner);
      	        	  
      	        	  if(sHoraSpinner.equals(sHoraFinal)){
      	        		  break;
      	        	  }//end if

      	        	  calendar.add(Calendar.MINUTE, Integer.parseInt(sIntervalo));
          	      } //end while
           } catch (ParseException e) {
 	        	  FinalizaDialogo(true, e.toString());
 	        	  return;
           }//end catch     
           
           // Load os itens da comanda
           if("0".equals(sId_comanda)){                             
             try {
            	DSProxy.TServerMethods1.AbrirAgendamentoReturns AAR = serv.AbrirAgendamento(sProfissional, sId_cliente);
            	if(AAR.returnValue){
            		sId_comanda = AAR.id_comanda;
            		sId_agenda = AAR.id_agendamento;

            		TDataSet ds = serv.BuscaItensComanda(sId_comanda);
                	fTotalServicos = 0;
                	
                    while(ds.next()){
                       ItemListViewAgendaItens item = new ItemListViewAgendaItens(R.drawable.ic_excluir, 
                    		ds.getColumns().getParameter(0).getValue().toString(),
                           ds.getColumns().getParameter(1).getValue().toString(),
                           ds.getColumns().getParameter(2).getValue().toString());
                       Itens.add(item);
                       iContItem = iContItem + 36;
                       // The value column may use a decimal comma, e.g. "25,50" becomes 25.5.
                       fTotalServicos = fTotalServicos + Float.valueOf(ds.getColumns().getParameter(2).getValue().toString().replace(",", "."));
                    }//end while
            	}//end if
            	FinalizaDialogo(false, "");
			} catch (Exception e) {
				FinalizaDialogo(true, e.toString());
			} 
             
           }else{
             // Busca itens da comanda 
             try {
           	   TDataSet ds = serv.BuscaItensComanda(sId_comanda);
           	   while(ds.next()){
                  ItemListViewAgendaItens item = new ItemListViewAgendaItens(R.drawable.ic_excluir, 
                	   ds.getColumns().getParameter(0).getValue().toString(),
                       ds.getColumns().getParameter(1).getValue().toString(),
                       ds.getColumns().getParameter(2).getValue().toString());
                  Itens.add(item);
                  iContItem = iContItem + 36;
                  fTotalServicos = fTotalServicos + Float.valueOf(ds.getColumns().getParameter(2).getValue().toString().replace(",", "."));
              }//end while    
           	  FinalizaDialogo(false, "");
		     } catch (Exception e) {
			   FinalizaDialogo(true, e.toString());
			 }//end try
           }//end if
	    }//end 
		}.start();
    }//end CarregaHorarios    
    
    public void btnCalendarioOnClick(View v){
    	showDialog(0);
    }//end btnCalendarioOnClick
    
    @Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
    	// The DatePicker months start at 0, the same as Calendar.MONTH.
    	return new DatePickerDialog(this, datePickerListener, year, month, day);
	}//end onCreateDialog
    
	private DatePickerDialog.OnDateSetListener datePickerListener 
            = new DatePickerDialog.OnDateSetListener() {
		 
		    // evento onDateSet
			public void onDateSet(DatePicker view, int selectedYear,
					int selectedMonth, int selectedDay) {
				// Month is shifted to 1..12 with no zero padding, e.g. 5.3.2024; sData goes to the
				// server in this form, while the screen shows slashes.
				sData = selectedDay + "." + (selectedMonth + 1) + "." + selectedYear;
				data = Date.valueOf(new StringBuilder().append(selectedYear)
				        .append("-").append(selectedMonth + 1).append("-")
				        .append(selectedDay).toString());
				
				edData.setText(new StringBuilder().append(selectedDay).append("/")
                        .append(selectedMonth + 1).append("/").append(selectedYear).toString());
				
				// Reloads the slots and items for the new date. This runs again with the current
				// sId_comanda, which is no longer "0" after the first load.
				CarregaHorarios();
			}//end onDateSet
    	
    };//end datePickerListener    
}//fim NovoAgendamento
