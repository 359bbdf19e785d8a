/*
 * Settings screen built from a preference XML resource. It keeps the notification checkbox and
 * three reminder checkboxes, which are looked up by keys from string resources. When the screen is
 * destroyed, it copies each checkbox's checked state through PrefsHelper under the same keys. The
 * up arrow is enabled only where the action bar is supported, and it closes the screen.
 */
package br.com.bellalio.recarga.multi.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.view.MenuItem;

import br.com.bellalio.recarga.multi.R;

import unnamed.PrefsHelper;
import unnamed.VersionUtils;

public class PreferencesActivity extends PreferenceActivity {

    private CheckBoxPreference notificationsPref;
    private CheckBoxPreference remember1Pref;
    private CheckBoxPreference remember5Pref;
    private CheckBoxPreference remember27Pref;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         addPreferencesFromResource( R.xml.recargamulti_fragment_preferences);
         // getActionBar is called only when VersionUtils reports action bar support; the NewApi
         // suppression covers this call on older API levels.
         if ( VersionUtils.supportsActionBar()) {
              ActionBar actionBar = getActionBar();
              actionBar.setDisplayHomeAsUpEnabled(true);
         }
         // Each key string must match a key in the preference XML for findPreference to find it.
         // The cast assumes that entry is a CheckBoxPreference.
         notificationsPref  = (CheckBoxPreference)findPreference( getString( R.string.prefKey_notifications));
         remember1Pref  = (CheckBoxPreference)findPreference( getString( R.string.prefKey_remember_1));
         remember5Pref  = (CheckBoxPreference)findPreference( getString( R.string.prefKey_remember_5));
         remember27Pref  = (CheckBoxPreference)findPreference( getString( R.string.prefKey_remember_27));
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        // Runs after super.onDestroy and saves the current checked state of all four checkboxes,
        // each under the string resource id of its key.
        PrefsHelper.putPreference(this, R.string.prefKey_notifications, notificationsPref.isChecked());
        PrefsHelper.putPreference(this, R.string.prefKey_remember_1, remember1Pref.isChecked());
        PrefsHelper.putPreference(this, R.string.prefKey_remember_5, remember5Pref.isChecked());
        PrefsHelper.putPreference(this, R.string.prefKey_remember_27, remember27Pref.isChecked());
	} 

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's up arrow closes this screen; every item still reaches super afterward.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

}
