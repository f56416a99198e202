package com.calnono.launcher.sakura;

import android.content.Context;
import android.os.Build;
import android.preference.ListPreference;
import android.preference.Preference;

public class SetActivity$fontOnPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
	final SetActivity activity;
	private Context context;

	public SetActivity$fontOnPreferenceChangeListener(SetActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.notifyChange(context, preference);
		// The entry values must be integer strings, or parseInt throws before anything is applied.
		int changeValue = Integer.parseInt(newValue.toString());
		activity.setFontSummary((ListPreference) preference, changeValue);

		if (activity.getHomeActivity() != null) {
			HomeActivity.FONT_SIZE = changeValue;
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			MyFunc.refreshIntent(context, SetActivity.class);
		} else {
			// Replacing the fragment rebuilds the screen with fresh summaries. Allowing state loss
			// keeps the commit from throwing if state was already saved.
			activity.getFragmentManager().beginTransaction().replace(android.R.id.content, new PrefsFragement()).commitAllowingStateLoss();
		}
		// Returning true lets the new value be persisted.
		return true;
	}
}
