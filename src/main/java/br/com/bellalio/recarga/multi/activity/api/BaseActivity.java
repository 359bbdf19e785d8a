package br.com.bellalio.recarga.multi.activity.api;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import com.bugsense.trace.BugSenseHandler;

import br.com.bellalio.recarga.multi.R;

import unnamed.AnalyticsStrategy;
import unnamed.AnalyticsStrategyImpl;
import unnamed.AppLog;
import unnamed.UserIdentifierHelper;

/**
 * Base for the app's screens. A subclass calls initActivity or initActivityWithUpToggle from its
 * onCreate in place of super.onCreate. It also assigns menu if the menu key should open the root
 * submenu.
 */
public class BaseActivity extends ActionBarActivity {

	private static final String TAG = "BaseActivity";

	/**
	 * The menu to implement.
	 */
	protected Menu menu;

	/**
	 * Analytics
	 */
	public AnalyticsStrategy analyticsStrategy;

	Context context;

	/**
	 * Creates the activity with the given layout and the up button shown.
	 * 
	 * @param savedInstanceState
	 * @param layoutResID
	 */
	public void initActivity(Bundle savedInstanceState, int layoutResID) {

		// This stands in for super.onCreate, so the subclass must not call it again.
		super.onCreate(savedInstanceState);
		setContentView(layoutResID);

		// analytics
		this.analyticsStrategy = new AnalyticsStrategyImpl(this, null);
		context = this;

		// adiciona o botao home no action bar
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The session starts before the user identifier and the Wi-Fi-only setting are applied to
		// it.
		BugSenseHandler.initAndStartSession(context, getString(R.string.recargaMulti_conf_BUGSENSE_APIKEY));

		// Adicionando o identificador do usuário no BugSense
		String deviceMsisdn = UserIdentifierHelper.getUserIdentifier(this);
		// No identifier is set when the helper finds none.
		if (deviceMsisdn != null) {
			BugSenseHandler.setUserIdentifier(deviceMsisdn);
		}

		// Uploads logs only when the device is on wi-fi
		BugSenseHandler.sendDataOverWiFiOnly();

	}

	/**
	 * Creates the activity with the given layout.
	 * 
	 * @param savedInstanceState
	 * @param layoutResID
	 * @param has_up_toggle whether the up button is shown
	 */
	public void initActivityWithUpToggle(Bundle savedInstanceState, int layoutResID, boolean has_up_toggle) {

		// Same setup as initActivity, except the up button follows has_up_toggle.
		super.onCreate(savedInstanceState);
		setContentView(layoutResID);

		// analytics
		this.analyticsStrategy = new AnalyticsStrategyImpl(this, null);
		context = this;

		// adiciona o botao home no action bar
		getSupportActionBar().setDisplayHomeAsUpEnabled(has_up_toggle);

		BugSenseHandler.initAndStartSession(context, getString(R.string.recargaMulti_conf_BUGSENSE_APIKEY));

		// Adicionando o identificador do usuário no BugSense
		String deviceMsisdn = UserIdentifierHelper.getUserIdentifier(this);
		if (deviceMsisdn != null) {
			BugSenseHandler.setUserIdentifier(deviceMsisdn);
		}

		// Uploads logs only when the device is on wi-fi
		BugSenseHandler.sendDataOverWiFiOnly();
	}

	/**
	 * 
	 * Called when the up button of the action bar called.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home finishes the activity but still falls through to super, whose result is returned.
		switch(item.getItemId()) {
		case android.R.id.home:
			this.finish();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// analyticsStrategy is set only by the init methods, so a subclass that skips them logs
		// this warning on every start and stop.
		if(this.analyticsStrategy != null)
			this.analyticsStrategy.onActivityStart(this);
		else 
			AppLog.warn(TAG, "A instância do AnalyticsStrategy está nula e não deveria!");
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(this.analyticsStrategy != null)
			this.analyticsStrategy.onActivityStop(this);
		else 
			AppLog.warn(TAG, "A instância do AnalyticsStrategy está nula e não deveria!");
	}

	/**
	 * The menu key opens the submenu of the root menu item.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		switch (keyCode) {

		case KeyEvent.KEYCODE_MENU:

			// menu is never assigned in this class. Until a subclass stores its menu, the key gets
			// default handling.
			if(menu != null) {
				MenuItem item = menu.findItem(R.id.menu_root);

				if(item != null) {
					AppLog.debug("onKeyUp", "Menu item encontrado " + keyCode);

					// check if has submenu
					if(item.hasSubMenu()) {

						// SubMenu.getItem() is the item that represents this submenu in its
						// parent, so performing its id opens the submenu.
						SubMenu submenu = item.getSubMenu();

						// get the first submenu item to performIdentfierAction
						// this method will open an menu item who fit the id we
						// pass
						menu.performIdentifierAction(submenu.getItem().getItemId(), 0);

						// Consumes the key so the default menu handling does not also run.
						return true;
					}
				}
			}

			// With no root item or no submenu, the key gets default handling.
			break;

		default:
			break;
		}
		return super.onKeyUp(keyCode, event);
	}

}
