/*
 * Maps the system broadcasts for boot completed, power connected and connectivity change to the
 * matching trigger and starts ImAliveIntentService with it. Any other action starts nothing.
 */
package br.com.bellalio.recarga.multi.imalive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import br.com.bellalio.recarga.multi.receiver.AlarmReceiver;

import unnamed.AppLog;
import unnamed.ImAliveAction;

public class ImAliveSystemReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("android.intent.action.BOOT_COMPLETED")){			
			AppLog.debug("ImAliveSystemReceiver","IAM_ALIVE Action: [ android.intent.action.BOOT_COMPLETED ]");
			ImAliveIntentService.start(context, ImAliveAction.ACTION_BOOT_COMPLETED);
		} else if(intent.getAction().equals("android.intent.action.ACTION_POWER_CONNECTED")){
			AppLog.debug("ImAliveSystemReceiver","IAM_ALIVE Action: [ android.intent.action.ACTION_POWER_CONNECTED ]");
			ImAliveIntentService.start(context, ImAliveAction.ACTION_POWER_CONNECTED);
		} else if(intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")){
			AppLog.debug("ImAliveSystemReceiver","IAM_ALIVE Action: [ android.net.conn.CONNECTIVITY_CHANGE ]");
			ImAliveIntentService.start(context, ImAliveAction.ACTION_CONNECTIVITY_CHANGE);
		}
		// This is called after any action, matched or not, so every delivery reschedules the alarm
		// through AlarmReceiver.
		AlarmReceiver.schedule(context);
	}
}
