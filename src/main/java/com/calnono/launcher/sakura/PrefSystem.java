/*
 * Reads and writes the launcher's settings in one private SharedPreferences file, WORLD_PREF,
 * through static getter and setter pairs keyed by the SharePref constants. Each setter commits
 * synchronously, and each getter supplies its own default when a key is absent. The registration
 * ID is stored together with the app's versionCode, and getRegistrationId returns it only while
 * that versionCode still matches, so after an app update it reads as empty.
 */
package com.calnono.launcher.sakura;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class PrefSystem {

	/**
	 * Returns null when no language has been saved, so a caller can tell "never chosen" from a
	 * choice; getPrefLang falls back to "en" instead.
	 */
	public static String getFirstPrefLang(Context context) {
		SharedPreferences settings = context.getSharedPreferences(SharePref.WORLD_PREF, Context.MODE_PRIVATE);
		return settings.getString(SharePref.PREF_LANG, null);
	}

	public static String getPrefLang(Context context) {
		SharedPreferences settings = context.getSharedPreferences(SharePref.WORLD_PREF, Context.MODE_PRIVATE);
		return settings.getString(SharePref.PREF_LANG, "en");
	}

	public static void setPrefLang(Context context, String langId) {
		SharedPreferences settings = context.getSharedPreferences(SharePref.WORLD_PREF, Context.MODE_PRIVATE);
		settings.edit().putString(SharePref.PREF_LANG, langId).commit();
	}

	/**
	 * Returns the stored index as a string, "1" when nothing has been saved.
	 */
	public static String getPrefFontSize(Context context) {
		SharedPreferences settings = context.getSharedPreferences(SharePref.WORLD_PREF, Context.MODE_PRIVATE);
		return settings.getString(SharePref.PREF_FONT_SIZE, "1");
	}

	public static void setPrefFontSize(Context context, int index) {
		SharedPreferences settings = context.getSharedPreferences(SharePref.WORLD_PREF, Context.MODE_PRIVATE);
		// stored as a string, the type getPrefFontSize reads
		settings.edit().putString(SharePref.PREF_FONT_SIZE, String.valueOf(index)).commit();
	}
	
	/**
	 * Defaults to true, so the flag reads as enabled until it is explicitly set false.
	 */
	public static boolean getUpdateWifi(Context context) {
		SharedPreferences settings = context.getSharedPreferences(SharePref.WORLD_PREF, Context.MODE_PRIVATE);
		return settings.getBoolean(SharePref.PREF_UPDATE_WIFI, true);
	}

	public static void setUpdateWifi(Context context, boolean isUpdate) {
		SharedPreferences settings = context.getSharedPreferences(SharePref.WORLD_PREF, Context.MODE_PRIVATE);
		settings.edit().putBoolean(SharePref.PREF_UPDATE_WIFI, isUpdate).commit();
	}

	/**
	 * Returns 0 when no startup time has been saved.
	 */
	public static long getStartupTimeInMillis(Context context) {
		SharedPreferences settings = context.getSharedPreferences(SharePref.WORLD_PREF, Context.MODE_PRIVATE);
		return settings.getLong(SharePref.PREF_UPDATE_STARTUP_TIMEINMILLIS, 0);
	}

    public static void setStartupTimeInMillis(Context context, long timeinMills) {
    	SharedPreferences settings = context.getSharedPreferences(SharePref.WORLD_PREF, Context.MODE_PRIVATE);
    	settings.edit().putLong(SharePref.PREF_UPDATE_STARTUP_TIMEINMILLIS, timeinMills).commit();
	}

	/**
	 * Defaults to true, so the flag reads as enabled until it is explicitly set false.
	 */
	public static boolean getUpdateStartup(Context context) {
		SharedPreferences settings = context.getSharedPreferences(SharePref.WORLD_PREF, Context.MODE_PRIVATE);
		return settings.getBoolean(SharePref.PREF_UPDATE_STARTUP, true);
	}

	public static void setUpdateStartup(Context context, boolean isUpdate) {
		SharedPreferences settings = context.getSharedPreferences(SharePref.WORLD_PREF, Context.MODE_PRIVATE);
		settings.edit().putBoolean(SharePref.PREF_UPDATE_STARTUP, isUpdate).commit();
	}

	/**
	 * Returns 0 when no user time has been saved.
	 */
	public static long getUserTimeInMillis(Context context) {
		SharedPreferences settings = context.getSharedPreferences(SharePref.WORLD_PREF, Context.MODE_PRIVATE);
		return settings.getLong(SharePref.WORLDTIME_USERTIMEINMILLIS, 0);
	}

	public static void setUserTimeInMillis(Context context, long timeinMillis) {
		SharedPreferences settings = context.getSharedPreferences(SharePref.WORLD_PREF, Context.MODE_PRIVATE);
		settings.edit().putLong(SharePref.WORLDTIME_USERTIMEINMILLIS, timeinMillis).commit();
	}
	
	/**
	 * Stores the registration ID and the app versionCode in the application's
	 * {@code SharedPreferences}.
	 * 
	 * @param context
	 *            application's context.
	 * @param regId
	 *            registration ID
	 */
	public static void setRegistrationId(Context context, String regId) {
		// Read first so the version saved is the same value getRegistrationId later compares
		// against.
		int appVersion = getVersionCode(context);
		Log.e("setRegistrationId", "Saving regId on app version " + appVersion);
		SharedPreferences prefs = context.getSharedPreferences(SharePref.WORLD_PREF, Context.MODE_PRIVATE);

		// Each put is committed on its own, ID first; until the version write lands,
		// getRegistrationId sees a version mismatch and returns empty.
		prefs.edit().putString(SharePref.PROPERTY_REG_ID,regId).commit();
		prefs.edit().putInt(SharePref.PROPERTY_APP_VERSION, appVersion).commit();
	}
	
	/**
	 * Gets the current registration ID for application, if there is one.
	 * <p>
	 * If result is empty, the registration ID is not found, or the app version was changed.
	 * 
	 * @param context application's context.
	 * 
	 * @return registration ID, or empty string if there is no existing
	 *         registration ID.
	 */
	public static String getRegistrationId(Context context) {
		SharedPreferences pref = context.getSharedPreferences(SharePref.WORLD_PREF, Context.MODE_PRIVATE);
		// The empty string marks "absent", so a stored empty ID is treated the same as no ID.
		String regId = pref.getString(SharePref.PROPERTY_REG_ID, "");
		
		if (regId.isEmpty()) {
			Log.e("getRegistrationId", "Registration not found.");
			return "";
		}
		
		// A registration ID saved by another app version is discarded.
		int registeredVersion = pref.getInt(SharePref.PROPERTY_APP_VERSION, Integer.MIN_VALUE);
		int currentVersion = getVersionCode(context);
		if (registeredVersion != currentVersion) {
			Log.e("getRegistrationId", "App version changed.");
			return "";
		}
		
		return regId;
	}
	
	public static int getVersionCode(Context context) {
		try {
			// Looks up the running app's own package; flag 0 requests no extra package data.
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// Failure is rethrown unchecked, so callers of getVersionCode need no exception
			// handling.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
	
	// Preference Keys
	public interface SharePref {
		/**
		 * File name used by every accessor here and by PrefsFragement's PreferenceManager, so the
		 * settings screen and these methods share one store.
		 */
		public static final String WORLD_PREF = "launcher_world_preference";
		public static final String WORLDTIME_USERTIMEINMILLIS = "launcher_userTimeInMillis";
		public static final String WORLDTIME_SERVERTIME = "launcher_serverTime";

		/**
		 * PREF_LANG, PREF_FONT_SIZE and PREF_SHARE are also the keys PrefsFragement passes to
		 * findPreference, so they must match the keys in the preference XML or those preferences
		 * are left unwired.
		 */
		public static final String PREF_LANG = "pref_lang";
		public static final String PREF_FONT_SIZE = "pref_font_size";

		public static final String PREF_SHARE = "pref_share";

		public static final String PREF_UPDATE_WIFI = "pref_update_wifi";
		public static final String PREF_UPDATE_STARTUP = "pref_update_startup";
		public static final String PREF_UPDATE_STARTUP_TIMEINMILLIS = "pref_update_startup_timeinmillis";
		
		/**
		 * Written together by setRegistrationId and checked together by getRegistrationId.
		 */
		public static final String PROPERTY_REG_ID = "registration_id";
		public static final String PROPERTY_APP_VERSION = "appVersion";
	}
}
