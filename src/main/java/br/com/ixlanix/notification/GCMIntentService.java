/*
 * Base GCM service that delegates each push lifecycle callback to one PushEventHandler, created
 * per service and tagged for GCM. The concrete subclass provides the request parameters through
 * PushConfigProvider.
 */
package br.com.ixlanix.notification;

import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;

import unnamed.PushConfigProvider;
import unnamed.PushEventHandler;

/**
 * Abstract: subclasses supply getRequestParams, which reaches the handler only on registration. Every
 * other callback forwards just the context and id to the shared handler.
 */
public abstract class GCMIntentService extends GCMBaseIntentService implements PushConfigProvider {

    private PushEventHandler log = new PushEventHandler("===GCMIntentService===");

    public GCMIntentService() {
        super("YOUR_PUSH_SENDER_ID");
    }

    @Override
    protected void onRegistered(Context context, String registreID) {
        log.handleRegistered(context, registreID, getRequestParams());
    }

    @Override
    protected void onUnregistered(Context context, String registreID) {
        log.handleUnregistered(context, registreID);
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorID) {
        log.handleRecoverableError(context, errorID);
        // The handler sees the error first; whether to retry is still decided by the base class's
        // return value.
        return super.onRecoverableError(context, errorID);
    }

    @Override
    public void onError(Context context, String errorID) {
        log.handleError(context, errorID);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        // The incoming intent is not passed on; the handler is called with no arguments.
        log.handleMessage();
    }
}
