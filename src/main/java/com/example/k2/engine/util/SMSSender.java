/*
 * Sends a text message through the default SmsManager and reports the send outcome as a short
 * toast. Two broadcast PendingIntents are built, one for the sent action and one for the delivered
 * action. A one-off receiver, registered on the activity's base context, listens only for the sent
 * action, maps the result code to a message and then unregisters itself. It is registered before
 * sendTextMessage is called, so the sent broadcast has a listener when it arrives.
 */
package com.example.k2.engine.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.widget.Toast;

public class SMSSender {
	public static void sendSMS(String phone, String text, final Activity act) {
		String SENT = "SMS_SENT";
		String DELIVERED = "SMS_DELIVERED";
		System.out.println("SNED="+text+"|to|"+phone);
	       
        PendingIntent sentPI = PendingIntent.getBroadcast(act.getBaseContext(), 0,
            new Intent(SENT), 0);
         
        PendingIntent deliveredPI = PendingIntent.getBroadcast(act.getBaseContext(), 0,
            new Intent(DELIVERED), 0);
         
        //---when the SMS has been sent---
        BroadcastReceiver br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Result codes other than the five listed produce no toast, but the receiver still
                // unregisters below.
                switch (getResultCode())
                {
                    case Activity.RESULT_OK:
                        Toast.makeText(act.getBaseContext(), "SMS sent", 
                    			Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        Toast.makeText(act.getBaseContext(), "Generic failure", 
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        Toast.makeText(act.getBaseContext(), "No service", 
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        Toast.makeText(act.getBaseContext(), "Null PDU", 
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        Toast.makeText(act.getBaseContext(), "Radio off", 
                                Toast.LENGTH_SHORT).show();
                        break;
                }
                // Unregistering inside onReceive means each call handles a single sent result; a
                // later broadcast for the same action finds no receiver from this call.
                act.getBaseContext().unregisterReceiver(this);
            }
        };
        act.getBaseContext().registerReceiver(br, new IntentFilter(SENT));
       
        //---send the SMS---
        SmsManager sms = SmsManager.getDefault();
        // The null service-centre address lets the platform use its default.
        sms.sendTextMessage(phone, null, text, sentPI, deliveredPI);        
	}
}
