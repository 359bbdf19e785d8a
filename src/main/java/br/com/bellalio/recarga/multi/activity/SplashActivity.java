/*
 * Splash screen that sets up the app on creation. It broadcasts an app-start action, initialises
 * logging, hides the action bar, stores a user identifier in startupInfo, and then starts
 * SplashTimerThread with this activity.
 */
package br.com.bellalio.recarga.multi.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.imalive.ImAliveInternalReceiver;

import unnamed.AppLog;
import unnamed.SplashTimerThread;
import unnamed.ImAliveAction;
import unnamed.UserIdentifierHelper;

public class SplashActivity extends ActionBarActivity {
	
	public boolean canProceed = true;
	public int delayMillis = 2000;//the delay in milliseconds
	public String startupInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recargamulti_screen_splash);
		ImAliveInternalReceiver.broadcastTriggerAction(this , ImAliveAction.ACTION_APP_START);
		//inicialização do log
		AppLog.init(this);
		//hide the actionBar
		getSupportActionBar().hide();
		// Get the startup string
		startupInfo = UserIdentifierHelper.getUserIdentifier(this);
		// Start the delay thread
		new SplashTimerThread(this).start();
	}	

}
