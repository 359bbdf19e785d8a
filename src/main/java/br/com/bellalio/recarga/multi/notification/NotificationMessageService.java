/*
 * Push message service built on the GCM base class. Incoming messages go to PushMessageHandler,
 * and the registration request parameters come from PushParams using the application context.
 */
package br.com.bellalio.recarga.multi.notification;

import android.content.Context;
import android.content.Intent;

import br.com.ixlanix.notification.GCMIntentService;

import java.util.Map;

import unnamed.PushMessageHandler;
import unnamed.PushParams;

public class NotificationMessageService extends GCMIntentService {


    @Override
    protected void onMessage(Context context, Intent intent) {
        PushMessageHandler.handleMessage(context, intent);
    }

    @Override
    public Map<String, String> getRequestParams() {
        return PushParams.getParams(getApplicationContext());
    }
}
