/*
 * Sends a registration ping to a server on a background worker thread. start builds an intent
 * whose action is the trigger enum's name and starts the service. onHandleIntent passes that
 * action string to sendImAlive, which loads the stored bean, stamps the trigger on it and sends it
 * through ImAliveRegistrar. Storage is marked registered, and the pending flag cleared, only on a
 * 2xx reply carrying the X-MIP-VALIDATE header. Any other reply, or an exception, marks it failed.
 */
package br.com.bellalio.recarga.multi.imalive;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.bean.imalive.ImAliveBean;

import com.bugsense.trace.BugSenseHandler;

import unnamed.AppLog;
import unnamed.HttpResponse;
import unnamed.ImAliveAction;
import unnamed.ImAliveRegistrar;
import unnamed.ImAliveStorage;
import unnamed.PrefsHelper;

public class ImAliveIntentService extends IntentService {

    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.debug("ImAliveIntentService", "IAM_ALIVE ImAliveIntentService.onCreate");
    }

    public static void start(Context context, ImAliveAction triggerAction) {
        AppLog.debug("ImAliveIntentService", "IAM_ALIVE ImAliveIntentService.start: [" + "action: " + triggerAction + "]");
        Intent intent = new Intent(context, ImAliveIntentService.class);
        intent.setAction(triggerAction.name());
        context.startService(intent);
    }

    /**
     * IntentService needs a no-argument constructor; the name labels its worker thread.
     */
    public ImAliveIntentService() {
        super("ImAliveIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppLog.debug("ImAliveIntentService", "IAM_ALIVE ImAliveIntentService.onHandleIntent");

        // A null intent is ignored, so nothing is sent or recorded.
        if (intent != null) {
            sendImAlive(getApplicationContext(), intent.getAction());
        }
    }

    public void sendImAlive(Context context, String triggerAction) {

        AppLog.debug("ImAliveIntentService", "IAM_ALIVE ImAliveIntentService.sendImAlive - [" + "action: " + triggerAction + "]");

        if (shouldSendImAlive(context, triggerAction)) {

            AppLog.debug("ImAliveIntentService", "IAM_ALIVE - ImAliveIntentService.sendImAlive: Trying register im alive!");
            try {

                ImAliveRegistrar imAliveRegistrar = new ImAliveRegistrar(context);

                ImAliveBean imAliveBean = ImAliveStorage.loadBean(context);
                imAliveBean.setTriggerAction(triggerAction);

                //send imAlive
                HttpResponse response = imAliveRegistrar.send(imAliveBean);

                // A null response leaves storage untouched: neither registered nor failed is
                // recorded.
                if (response != null) {

                    // Both the status range and the header must hold. For example, status 204
                    // without the header counts as an error, and so does status 302 with it.
                    if (response.headers != null
                            && response.statusCode >= 200
                            && response.statusCode < 300
                            && response.headers.containsKey("X-MIP-VALIDATE")) {

                        AppLog.debug("ImAliveIntentService", "IAM_ALIVE - onSuccess: Im alive registered!!!");

                        ImAliveStorage.markRegistered(context);

                        ImAliveStorage.clearPending(context);

                    } else {

                        StringBuilder sb = new StringBuilder();
                        sb.append("IAM_ALIVE - onError:onSuccess.");
                        sb.append("[statusCode: " + response.statusCode + "]");
                        sb.append("[headers.size: " + (response.headers != null ? response.headers.size() : 0) + "]");
                        if (response.headers != null) {
                            sb.append("[headers.(X-MIP-VALIDATE): " + response.headers.get("X-MIP-VALIDATE") + "]");
                        }

                        AppLog.debug("ImAliveIntentService", sb.toString());
                        ImAliveStorage.markFailed(context);
                    }
                }

            } catch (Exception e) {

                // Any exception from loading, sending or storing is reported to the crash reporter
                // and logged, then recorded as a failure.
                BugSenseHandler.sendExceptionMessage("ImAliveIntentService", "IAM_ALIVE - Error trying send ImAlive!", e);
                AppLog.error("ImAliveIntentService", "IAM_ALIVE - Error trying send ImAlive!");

                ImAliveStorage.markFailed(context);
            }

        } else {
            AppLog.debug("ImAliveIntentService", "IAM_ALIVE - sendImAlive: Im alive is already registered.");
        }
    }


    //validate conditions before send

    private boolean shouldSendImAlive(Context context, String triggerAction) {
        // Internal-notification triggers always pass, so they send again even after registration.
        // Every other trigger passes only while the registered preference is false or absent.
        if (ImAliveAction.ACTION_INTERNAL_NOTIFICATION.name().equals(triggerAction)
                || isImAliveNotRegistered(context)) {

            return true;

        }

        return false;
    }

    private boolean isImAliveNotRegistered(Context context) {
        return !PrefsHelper.getBoolean(context, R.string.prefKey_imAlreadyLive, false);
    }
}
