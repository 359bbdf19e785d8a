/*
 * Stand-in for the Nokia push library's receiver: it hands each intent of the phone's push
 * service to the intent service whose class name a(Context) gives.
 */
package com.nokia.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushBroadcastReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		intent.setClassName(context, a(context));
		context.startService(intent);
	}

	/**
	 * The class name of the intent service that handles the push events.
	 */
	protected String a(Context context) {
		return context.getPackageName() + ".PushIntentService";
	}
}
