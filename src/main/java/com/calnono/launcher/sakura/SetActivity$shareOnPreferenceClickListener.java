package com.calnono.launcher.sakura;

import android.content.Context;
import android.preference.Preference;

public class SetActivity$shareOnPreferenceClickListener implements Preference.OnPreferenceClickListener {
	final SetActivity activity;
	private Context context;

	public SetActivity$shareOnPreferenceClickListener(SetActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		MyFunc.shareTo(context, activity.getString(R.string.share_message),
				"https://play.google.com/store/apps/details?id=com.calnono.launcher.sakura");
		return true;
	}
}
