/*
 * Returns the class name of the GCM intent service from a string resource, read through the
 * application context. The method is final, so subclasses cannot change which service is started.
 */
package br.com.ixlanix.notification;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

import br.com.bellalio.recarga.multi.R;

public class NotificationReceiver extends GCMBroadcastReceiver {

    @Override
    protected final String getGCMIntentServiceClassName(Context context) {
        return context.getApplicationContext().getString(R.string.GCM_class);
    }

}
