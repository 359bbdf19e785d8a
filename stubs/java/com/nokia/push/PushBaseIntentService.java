/*
 * Stand-in for the Nokia push library's intent service: it turns the REGISTRATION and RECEIVE
 * intents of the phone's push service into the callbacks.
 */
package com.nokia.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Routes push intents to the callbacks; the result of onRecoverableError is ignored here, and a
 * SERVICE_NOT_AVAILABLE error leads to no retry and no later callback.
 */
public abstract class PushBaseIntentService extends IntentService {

	public static final String ACTION_REGISTRATION = "com.nokia.pushnotifications.intent.REGISTRATION";
	public static final String ACTION_RECEIVE = "com.nokia.pushnotifications.intent.RECEIVE";
	public static final String ERROR_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";

	protected PushBaseIntentService(String... senderIds) {
		super("PushIntentService-" + senderIds[0]);
	}

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	protected abstract void onError(Context context, String errorId);

	protected abstract void onMessage(Context context, Intent intent);

	/**
	 * True lets the library try again later.
	 */
	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		if (ACTION_RECEIVE.equals(intent.getAction())) {
			onMessage(context, intent);
		} else if (ACTION_REGISTRATION.equals(intent.getAction())) {
			String error = intent.getStringExtra("error");
			if (intent.getStringExtra("registration_id") != null) {
				onRegistered(context, intent.getStringExtra("registration_id"));
			} else if (intent.getStringExtra("unregistered") != null) {
				onUnregistered(context, intent.getStringExtra("unregistered"));
			} else if (ERROR_SERVICE_NOT_AVAILABLE.equals(error)) {
				onRecoverableError(context, error);
			} else if (error != null) {
				onError(context, error);
			}
		}
	}
}
