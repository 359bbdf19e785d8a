package br.com.ixlanix.notification.intentservice.nokia;

import android.content.Context;

import com.nokia.push.PushBroadcastReceiver;

import unnamed.NotificationStrings;

public class NotificationReceiverNokia extends PushBroadcastReceiver {

    // Returns the name of the intent service that handles the push events
    @Override
    protected final String a(Context context) {
        // Reads the same string resource as the GCM receiver, so both receivers resolve one
        // service class.
        return context.getApplicationContext().getString(NotificationStrings.GCM_class);
    }

}
