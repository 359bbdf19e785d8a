package br.com.bellalio.recarga.multi.authenticator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import unnamed.AccountAuthenticator;

/**
 * The Service it is responsible to make the stub/proxy cross process infrastructure to work.
 */
public class AuthenticationService extends Service {

	@Override
	public void onCreate() {
		if (Log.isLoggable("AuthenticationService", Log.VERBOSE)) {
			Log.v("AuthenticationService", "Conta MEU Authentication Service started.");
		}
		// Android calls onCreate before onBind, so the authenticator exists by the time any client
		// binds.
		authenticator = new AccountAuthenticator(this);
	}

	@Override
	public void onDestroy() {
		if (Log.isLoggable("AuthenticationService", Log.VERBOSE)) {
			Log.v("AuthenticationService", "Conta MEU Authentication Service stopped.");
		}
	}

	// Returns the binder of the AccountAuthenticator
	@Override
	public IBinder onBind(Intent intent) {
		if (Log.isLoggable("AuthenticationService", Log.VERBOSE)) {
			Log.v("AuthenticationService", "getBinder()...  returning the AccountAuthenticator binder for intent "
			        + intent);
		}
		// Every bind gets the same authenticator binder, whatever the intent.
		return authenticator.getIBinder();
	}

	// The AccountAuthenticator
	private AccountAuthenticator authenticator = null;
}
