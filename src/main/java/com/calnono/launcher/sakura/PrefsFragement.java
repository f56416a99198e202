/*
 * Shows the settings screen from R.xml.preferences, backed by the same private WORLD_PREF store
 * that PrefSystem reads, and hands the language, font-size and share preferences to the hosting
 * SetActivity, which supplies their listeners and initial list setup. onAttach stores the activity
 * before onCreate runs, and onCreate casts it to SetActivity, so the fragment must be hosted by
 * that activity.
 */
package com.calnono.launcher.sakura;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

public class PrefsFragement extends PreferenceFragment {

	public ListPreference pref_lang, pref_fsize;
	public Preference pref_share;
	public Context context;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for the SetActivity casts in onCreate, which runs after onAttach.
		context = activity;
	}
	
    /**
     * Sets the shared preferences for storing the preference for this activity.
     * 
     * @param name the name of the shared preference
     */
	private void initSharedPreferences(String name){
        PreferenceManager prefs = getPreferenceManager();
        prefs.setSharedPreferencesName(name);
        prefs.setSharedPreferencesMode(Context.MODE_PRIVATE);
	}
	
	    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before addPreferencesFromResource so the inflated preferences read and write
		// WORLD_PREF instead of the default preferences file.
		initSharedPreferences(PrefSystem.SharePref.WORLD_PREF);
		addPreferencesFromResource(R.xml.preferences);

		pref_lang = (ListPreference) findPreference(PrefSystem.SharePref.PREF_LANG);
		pref_fsize = (ListPreference) findPreference(PrefSystem.SharePref.PREF_FONT_SIZE);
		pref_share = findPreference(PrefSystem.SharePref.PREF_SHARE);
		
		((SetActivity) context).AUTHORITY = context.getPackageName();
		
		// Each preference is wired only if the XML defines its key; a missing one is skipped
		// rather than dereferenced.
		if(pref_lang != null){
			((SetActivity) context).pref_lang = pref_lang;
			((SetActivity) context).setListPrefLang(pref_lang);
			pref_lang.setOnPreferenceChangeListener(((SetActivity) context).langOnPreferenceChangeListener(context));
		}
		
		if(pref_fsize != null){
			((SetActivity) context).pref_fsize = pref_fsize;
			((SetActivity) context).setListPrefFontSize(pref_fsize);
			pref_fsize.setOnPreferenceChangeListener(((SetActivity) context).fontOnPreferenceChangeListener(context));
		}
		
		if(pref_share != null){
			((SetActivity) context).pref_share = pref_share;
			pref_share.setOnPreferenceClickListener(((SetActivity) context).shareOnPreferenceClickListener(context));
		}
	}
	
}
