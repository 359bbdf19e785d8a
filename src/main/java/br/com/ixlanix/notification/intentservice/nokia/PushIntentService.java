/*
 * Nokia push service that works like the GCM one. Each lifecycle callback goes to a
 * PushEventHandler with its own tag, and request parameters from the concrete subclass are passed
 * only on registration.
 */
package br.com.ixlanix.notification.intentservice.nokia;

import android.content.Context;
import android.content.Intent;

import com.nokia.push.PushBaseIntentService;

import unnamed.PushConfigProvider;
import unnamed.PushEventHandler;

/**
 * IntentService para la notificacion push
 *
 */
public abstract class PushIntentService extends PushBaseIntentService implements PushConfigProvider {

    private PushEventHandler log = new PushEventHandler("===NokiaIntentService===");

    public PushIntentService() {
        super("YOUR_PUSH_SENDER_ID");
    }

    @Override
    protected void onRegistered(Context context, String registreID) {
        // Only registration reaches the handler with getRequestParams, so the subclass's
        // parameters are used only at this point.
        log.handleRegistered(context, registreID, getRequestParams());
    }

    @Override
    protected void onUnregistered(Context context, String registreID) {
        log.handleUnregistered(context, registreID);
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorID) {
        log.handleRecoverableError(context, errorID);
        // The handler logs first; the base class's return value still decides whether to retry.
        return super.onRecoverableError(context, errorID);
    }

    @Override
    public void onError(Context context, String errorID) {
        log.handleError(context, errorID);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        // The handler gets neither the context nor the message intent.
        log.handleMessage();
    }
}
