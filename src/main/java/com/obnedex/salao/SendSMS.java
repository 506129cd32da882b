package com.obnedex.salao;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.lanronia.javaandroid.DSRESTConnection;

public class SendSMS {
	
	 private Context context;
	 private String sIP;
	
	 /**
	  * Sends the SMS through the platform and marks the record sID with status 3 right away,
	  * without waiting for the send or delivery result. context is set by SetContext before the
	  * call.
	  */
	 public void SetContext(Context context) {
	     this.context = context;
	 }

	 public void SendSMS(String sID, String phoneNumber, String message) {
	     Toast.makeText(context, "ok", Toast.LENGTH_LONG).show();
	     String SENT = "SMS_SENT";
	     String DELIVERED = "SMS_DELIVERED";
	     sIP = PreferenceManager.getDefaultSharedPreferences(context).getString("Servidor", "192.168.1.1");

	     // Both requests use request code 0 but different actions, so they stay separate
	     // PendingIntents.
	     PendingIntent sentPI = PendingIntent.getBroadcast(context, 0,new Intent(SENT), 0);
	     PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0,new Intent(DELIVERED), 0);
	     
	     // This broadcast is sent before the receivers below are registered, so Receiver does not
	     // get this one.
	     Intent intent = new Intent(DELIVERED);
	     intent.putExtra("id_sms", sID);
	     context.sendBroadcast(intent);
	     
	     // Each receiver removes itself after its first broadcast; calling this again before that
	     // happens registers the same receiver twice.
	     context.registerReceiver(Receiver, new IntentFilter(DELIVERED));
	     context.registerReceiver(Sender, new IntentFilter(SENT));   
	     
	     SmsManager sms = SmsManager.getDefault();
	     sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);   
	     
	     GatewaySMS SMS = new GatewaySMS();
	     SMS.SetContext(context);
	     SMS.LoadConf();
	     SMS.SetStatusSMS(sID, 3);
	 }//end
	 
	 // Recebe o resultado do envio e se desregistra
	 private BroadcastReceiver Sender = new BroadcastReceiver(){
	        @Override
	        public void onReceive(Context context, Intent intent) {
	            context.unregisterReceiver(this);
	        }                
	    };//end sender	
	 
	    // Recebe o resultado da entrega e se desregistra
	    private BroadcastReceiver Receiver = new BroadcastReceiver(){
	        @Override
	        public void onReceive(Context context, Intent intent) {
	            context.unregisterReceiver(this);
	        }//end onReceive                
	    };//end Receiver	        
	  
	 private DSRESTConnection getConnection() {
	        DSRESTConnection conn = new DSRESTConnection();
	        conn.setHost(sIP);
	        conn.setPort(8080);
	        return conn;
	  }//end getConnection
}//end SendSMS
