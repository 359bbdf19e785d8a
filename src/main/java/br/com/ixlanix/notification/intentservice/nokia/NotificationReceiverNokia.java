package br.com.ixlanix.notification.intentservice.nokia;

import android.content.Context;

import com.nokia.push.PushBroadcastReceiver;

import br.com.bellalio.recarga.multi.R;

public class NotificationReceiverNokia extends PushBroadcastReceiver {

    // Returns the name of the intent service that handles the push events
    @Override
    protected final String getPushIntentServiceClassName(Context context) {
        // Its own string resource, naming the Nokia service.
        return context.getApplicationContext().getString(R.string.Nokia_class);
    }

}
