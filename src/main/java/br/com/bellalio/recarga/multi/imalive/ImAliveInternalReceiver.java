/*
 * Relays the app's own broadcasts to ImAliveIntentService. broadcastTriggerAction sends a
 * broadcast scoped to this package for a trigger, and onReceive maps the app-start and
 * internal-notification action strings back to their triggers and starts the service.
 */
package br.com.bellalio.recarga.multi.imalive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import br.com.bellalio.recarga.multi.receiver.AlarmReceiver;

import unnamed.AppLog;
import unnamed.ImAliveAction;

public class ImAliveInternalReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("br.com.bellalio.recarga.multi.ACTION_APP_START")){			
			AppLog.debug("ImAliveInternalReceiver","IAM_ALIVE Action: [ br.com.bellalio.recarga.multi.ACTION_APP_START ]");
			ImAliveIntentService.start(context, ImAliveAction.ACTION_APP_START);
		} else if(intent.getAction().equals("br.com.bellalio.recarga.multi.ACTION_INTERNAL_NOTIFICATION")){
			AppLog.debug("ImAliveInternalReceiver","IAM_ALIVE Action: [ br.com.bellalio.recarga.multi.ACTION_INTERNAL_NOTIFICATION ]");
			ImAliveIntentService.start(context, ImAliveAction.ACTION_INTERNAL_NOTIFICATION);
		}	
		// This runs for every received broadcast, including actions that match neither branch, so
		// each delivery reschedules the alarm.
		AlarmReceiver.schedule(context);
	}
	
	public static void broadcastTriggerAction (Context context, ImAliveAction imAliveAction) {
	    
		if(context == null) {
			throw new IllegalArgumentException("Context parameter is required!");
		}
		
	    if(imAliveAction == null) {
	        throw new IllegalArgumentException("TriggerAction parameter is required!");
	    }
	    
	    Intent intent = new Intent(imAliveAction.intentAction());
        // Limiting the intent to this package keeps other apps' receivers from getting the
        // trigger.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
	}
}
