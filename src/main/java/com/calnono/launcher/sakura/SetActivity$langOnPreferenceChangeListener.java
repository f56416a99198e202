package com.calnono.launcher.sakura;

import android.content.Context;
import android.os.Build;
import android.preference.ListPreference;
import android.preference.Preference;

public class SetActivity$langOnPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
	final SetActivity activity;
	private Context context;

	public SetActivity$langOnPreferenceChangeListener(SetActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.notifyChange(context, preference);
		String lang = newValue.toString();
		activity.setLangSummary((ListPreference) preference, lang);
		// The locale is switched before the screen is rebuilt below, so the new fragment loads in
		// the chosen language.
		activity.setLangLocal(context, lang);

		if (activity.getHomeActivity() != null) {
			// The country code takes any chosen code. The city language is kept only for these
			// seven codes, and every other code falls back to "en".
			HomeActivity.SYS_LANG_COUNTRY = lang;
			if (lang.equals("en") || lang.equals("tw") || lang.equals("cn") || lang.equals("jp") || lang.equals("ko") || lang.equals("de")
					|| lang.equals("fr")) {
				HomeActivity.SYS_LANG_CITY = lang;
			} else {
				HomeActivity.SYS_LANG_CITY = "en";
			}
		}

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			MyFunc.refreshIntent(context, SetActivity.class);
		} else {
			activity.getFragmentManager().beginTransaction().replace(android.R.id.content, new PrefsFragement()).commitAllowingStateLoss();
		}
		// Returning true lets the preference store the new code.
		return true;
	}
}
