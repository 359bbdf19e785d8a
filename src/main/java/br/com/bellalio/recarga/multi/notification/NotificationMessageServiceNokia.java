/*
 * Push message service built on a different push library's base class. Incoming messages are
 * handed to PushMessageHandler, and the request parameters are built by PushParams from the
 * application context.
 */
package br.com.bellalio.recarga.multi.notification;

import android.content.Context;
import android.content.Intent;

import br.com.ixlanix.notification.intentservice.nokia.PushIntentService;

import java.util.Map;

import unnamed.PushMessageHandler;
import unnamed.PushParams;

public class NotificationMessageServiceNokia extends PushIntentService {

    @Override
    protected void onMessage(Context context, Intent intent) {
        PushMessageHandler.handleMessage(context, intent);
    }

    @Override
    public Map<String, String> getRequestParams() {
        return PushParams.getParams(getApplicationContext());
    }
}
