/*
 * Stand-in for the Nokia push library's receiver: it hands each intent of the phone's push
 * service to the intent service whose class name getPushIntentServiceClassName gives.
 */
package com.nokia.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushBroadcastReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		intent.setClassName(context, getPushIntentServiceClassName(context));
		context.startService(intent);
	}

	protected String getPushIntentServiceClassName(Context context) {
		return context.getPackageName() + ".PushIntentService";
	}
}
