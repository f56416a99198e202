/*
 * Settings screen whose list values are stored in shared preferences and pushed into
 * HomeActivity's static fields while a home screen is running. Below Honeycomb it inflates the
 * preferences itself into a private named file and attaches the change and click listeners. On
 * newer platforms it only hosts PrefsFragement as the whole content view. Each change listener
 * follows the same steps: publish a content-URI change for the key, refresh the summary, update
 * HomeActivity, then rebuild the screen. On destroy it refreshes the activity named by the
 * "caller" extra. Static helpers schedule and cancel exact wake-up alarm broadcasts to a given
 * receiver class.
 */
package com.calnono.launcher.sakura;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;

public class SetActivity extends PreferenceActivity {

	/**
	 * Holds this activity as a Context; initPreferences passes it to every listener it creates.
	 */
	private Context activity;
	/**
	 * Stays null until initPreferences sets it to the package name; notifyChange builds its URI
	 * from it.
	 */
	public String AUTHORITY = null;
	/**
	 * Static, so the value copied from HomeActivity in onCreate is shared by all instances.
	 */
	public static String SYS_LANG_CITY = "en";
	public ListPreference pref_lang, pref_fsize;
	public Preference pref_share;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		// Copied only when HomeApplication reports a running home activity; otherwise the previous
		// static value, initially "en", is kept.
		if (getHomeActivity() != null) {
			SYS_LANG_CITY = HomeActivity.SYS_LANG_CITY;
		}
		// setPrefsName must run before addPreferencesFromResource, so the inflated preferences
		// read and write the named private file rather than the default one.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			setPrefsName("launcher_world_preference");
			addPreferencesFromResource(R.xml.preferences);
			initPreferences();
		} else {
			// Replacing android.R.id.content makes the fragment fill the whole window; this branch
			// does not call initPreferences.
			getFragmentManager().beginTransaction().replace(android.R.id.content, new PrefsFragement()).commit();
		}
	}

	@SuppressWarnings("deprecation")
	private void setPrefsName(String name) {
		PreferenceManager pm = getPreferenceManager();
		pm.setSharedPreferencesName(name);
		pm.setSharedPreferencesMode(MODE_PRIVATE);
	}

	@SuppressWarnings("deprecation")
	private void initPreferences() {
		AUTHORITY = getPackageName();
		// findPreference returns null for a key missing from the XML, so each listener below is
		// attached only when its key exists.
		pref_lang = (ListPreference) findPreference("pref_lang");
		pref_fsize = (ListPreference) findPreference("pref_font_size");
		pref_share = findPreference("pref_share");
		if (pref_lang != null) {
			setListPrefLang(pref_lang);
			pref_lang.setOnPreferenceChangeListener(langOnPreferenceChangeListener(activity));
		}

		if (pref_fsize != null) {
			setListPrefFontSize(pref_fsize);
			pref_fsize.setOnPreferenceChangeListener(fontOnPreferenceChangeListener(activity));
		}

		if (pref_share != null) {
			pref_share.setOnPreferenceClickListener(shareOnPreferenceClickListener(activity));
		}

	}

	public Preference.OnPreferenceClickListener shareOnPreferenceClickListener(Context context) {
		return new shareOnPreferenceClickListener(this, context);
	}

	public Preference.OnPreferenceChangeListener langOnPreferenceChangeListener(Context context) {
		return new langOnPreferenceChangeListener(this, context);
	}

	public Preference.OnPreferenceChangeListener fontOnPreferenceChangeListener(Context context) {
		return new fontOnPreferenceChangeListener(this, context);
	}

	/**
	 * The key check keeps the method a no-op for any other list; the stored value, defaulting to
	 * "en", picks the summary text.
	 */
	public void setListPrefLang(ListPreference list_pref) {
		if (list_pref.getKey().equals("pref_lang")) {
			SharedPreferences prefs = list_pref.getSharedPreferences();
			String s = prefs.getString(list_pref.getKey(), "en");
			setLangSummary(list_pref, s);
		}
	}

	/**
	 * A missing value reads as "1", and a non-numeric one also falls back to index 1; a stored "2"
	 * shows entries_font_size[2].
	 */
	public void setListPrefFontSize(ListPreference list_pref) {
		if (list_pref.getKey().equals("pref_font_size")) {
			SharedPreferences prefs = list_pref.getSharedPreferences();
			String s = prefs.getString(list_pref.getKey(), "1");
			Log.e("setListPrefFontSize", s + "");
			int n = 1;
			if (MyFunc.isNumeric(s)) {
				n = Integer.parseInt(s);
			}
			setFontSummary(list_pref, n);
		}
	}

	/**
	 * Maps a stored language code to its position in entries_lang, so that array's order must
	 * match these branches (indexes 0 to 46). An unknown code leaves the summary unchanged, and a
	 * shorter array throws ArrayIndexOutOfBoundsException.
	 */
	public void setLangSummary(ListPreference pref, String s) {
		Resources res = getResources();
		String[] langs = res.getStringArray(R.array.entries_lang);
		if (s.equals("en")) {
			pref.setSummary(langs[0]);
		} else if (s.equals("tw")) {
			pref.setSummary(langs[1]);
		} else if (s.equals("cn")) {
			pref.setSummary(langs[2]);
		} else if (s.equals("jp")) {
			pref.setSummary(langs[3]);
		} else if (s.equals("ko")) {
			pref.setSummary(langs[4]);
		} else if (s.equals("de")) {
			pref.setSummary(langs[5]);
		} else if (s.equals("fr")) {
			pref.setSummary(langs[6]);
		} else if (s.equals("it")) {
			pref.setSummary(langs[7]);
		} else if (s.equals("pl")) {
			pref.setSummary(langs[8]);
		} else if (s.equals("gr")) {
			pref.setSummary(langs[9]);
		} else if (s.equals("ru")) {
			pref.setSummary(langs[10]);
		} else if (s.equals("ae")) {
			pref.setSummary(langs[11]);
		} else if (s.equals("ua")) {
			pref.setSummary(langs[12]);
		} else if (s.equals("ro")) {
			pref.setSummary(langs[13]);
		} else if (s.equals("in")) {
			pref.setSummary(langs[14]);
		} else if (s.equals("tr")) {
			pref.setSummary(langs[15]);
		} else if (s.equals("nl")) {
			pref.setSummary(langs[16]);
		} else if (s.equals("hr")) {
			pref.setSummary(langs[17]);
		} else if (s.equals("es")) {
			pref.setSummary(langs[18]);
		} else if (s.equals("cz")) {
			pref.setSummary(langs[19]);
		} else if (s.equals("fi")) {
			pref.setSummary(langs[20]);
		} else if (s.equals("bg")) {
			pref.setSummary(langs[21]);
		} else if (s.equals("pt")) {
			pref.setSummary(langs[22]);
		} else if (s.equals("se")) {
			pref.setSummary(langs[23]);
		} else if (s.equals("vn")) {
			pref.setSummary(langs[24]);
		} else if (s.equals("hu")) {
			pref.setSummary(langs[25]);
		} else if (s.equals("sk")) {
			pref.setSummary(langs[26]);
		} else if (s.equals("no")) {
			pref.setSummary(langs[27]);
		} else if (s.equals("dk")) {
			pref.setSummary(langs[28]);
		} else if (s.equals("rs")) {
			pref.setSummary(langs[29]);
		} else if (s.equals("ad")) {
			pref.setSummary(langs[30]);
		} else if (s.equals("lt")) {
			pref.setSummary(langs[31]);
		} else if (s.equals("lv")) {
			pref.setSummary(langs[32]);
		} else if (s.equals("ee")) {
			pref.setSummary(langs[33]);
		} else if (s.equals("id")) {
			pref.setSummary(langs[34]);
		} else if (s.equals("th")) {
			pref.setSummary(langs[35]);
		} else if (s.equals("kz")) {
			pref.setSummary(langs[36]);
		} else if (s.equals("is")) {
			pref.setSummary(langs[37]);
		} else if (s.equals("pk")) {
			pref.setSummary(langs[38]);
		} else if (s.equals("az")) {
			pref.setSummary(langs[39]);
		} else if (s.equals("ge")) {
			pref.setSummary(langs[40]);
		} else if (s.equals("il")) {
			pref.setSummary(langs[41]);
		} else if (s.equals("kh")) {
			pref.setSummary(langs[42]);
		} else if (s.equals("za")) {
			pref.setSummary(langs[43]);
		} else if (s.equals("la")) {
			pref.setSummary(langs[44]);
		} else if (s.equals("al")) {
			pref.setSummary(langs[45]);
		} else if (s.equals("bd")) {
			pref.setSummary(langs[46]);
		}
	}

	public void setFontSummary(ListPreference pref, int index) {
		Resources res = getResources();
		String[] fontsizes = res.getStringArray(R.array.entries_font_size);
		// Out-of-range indexes leave the summary unchanged instead of throwing.
		if (index >= 0 && index < fontsizes.length) {
			// ListPreference formats its summary with String.format, so a literal "%" is doubled;
			// "100%" is stored as "100%%" and shown as "100%".
			pref.setSummary(fontsizes[index].replace("%", "%%"));
		}
	}

	/**
	 * Same lookup pattern for entries_update_freq: "0", "0.5", "1", "2", "3", "6", "9", "12" and
	 * "24" map to indexes 0 to 8, and any other value leaves the summary unchanged.
	 */
	public void setUpdateFreqSummary(ListPreference pref, String s) {
		Resources res = getResources();
		String[] freqs = res.getStringArray(R.array.entries_update_freq);
		if (s.equals("0")) {
			pref.setSummary(freqs[0]);
		} else if (s.equals("0.5")) {
			pref.setSummary(freqs[1]);
		} else if (s.equals("1")) {
			pref.setSummary(freqs[2]);
		} else if (s.equals("2")) {
			pref.setSummary(freqs[3]);
		} else if (s.equals("3")) {
			pref.setSummary(freqs[4]);
		} else if (s.equals("6")) {
			pref.setSummary(freqs[5]);
		} else if (s.equals("9")) {
			pref.setSummary(freqs[6]);
		} else if (s.equals("12")) {
			pref.setSummary(freqs[7]);
		} else if (s.equals("24")) {
			pref.setSummary(freqs[8]);
		}
	}

	/**
	 * The PendingIntent matches one created by either sendNotification overload with the same
	 * alarmID and cls, because extras are ignored when intents are compared. Cancelling it removes
	 * the pending alarm, and notifyID separately removes a shown notification.
	 */
	public static void cancelNotification(Context context, final Class<?> cls, int alarmID, int notifyID) {
		PendingIntent alarmPI = PendingIntent.getBroadcast(context, alarmID, new Intent(context, cls), 0);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(alarmPI);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(notifyID);
	}

	/**
	 * time is absolute wall-clock milliseconds, and RTC_WAKEUP wakes the device to deliver the
	 * broadcast to cls. Reusing an alarmID replaces the earlier alarm with that ID, and text is
	 * only logged.
	 */
	public static void sendNotification(Context context, final Class<?> cls, int alarmID, long time, String text) {
		Log.e("sendNotification", text + "");
		PendingIntent alarmPI = PendingIntent.getBroadcast(context, alarmID, new Intent(context, cls), PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// From KitKat, set() may be batched and delivered late, so setExact is used to fire at the
		// requested time.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			am.setExact(AlarmManager.RTC_WAKEUP, time, alarmPI);
		} else {
			am.set(AlarmManager.RTC_WAKEUP, time, alarmPI);
		}
	}

	/**
	 * Same as the overload above, but the broadcast carries the isUpdateNext flag;
	 * FLAG_UPDATE_CURRENT overwrites that extra on an existing PendingIntent with the same ID.
	 */
	public static void sendNotification(Context context, final Class<?> cls, int alarmID, long time, String text, boolean isUpdateNext) {
		Log.e("sendNotification", text + "");
		final Intent i = new Intent(context, cls);
		i.putExtra("isUpdateNext", isUpdateNext);
		PendingIntent alarmPI = PendingIntent.getBroadcast(context, alarmID, i, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			am.setExact(AlarmManager.RTC_WAKEUP, time, alarmPI);
		} else {
			am.set(AlarmManager.RTC_WAKEUP, time, alarmPI);
		}
	}

	/**
	 * Accepts the same code set as setLangSummary and switches the app locale through LangSystem;
	 * an unknown code leaves the locale unchanged.
	 */
	public void setLangLocal(Context context, String lang) {
		if (lang.equals("en")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.EN_ENGLISH.getLocale());
		} else if (lang.equals("tw")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.TW_TAIWAN.getLocale());
		} else if (lang.equals("cn")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.CN_SIMPLIFIED_CHINESE.getLocale());
		} else if (lang.equals("jp")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.JP_JAPANESE.getLocale());
		} else if (lang.equals("ko")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.KO_KOREAN.getLocale());
		} else if (lang.equals("de")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.DE_GERMAN.getLocale());
		} else if (lang.equals("fr")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.FR_FRENCH.getLocale());
		} else if (lang.equals("it")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.IT_ITALIAN.getLocale());
		} else if (lang.equals("pl")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.PL.getLocale());
		} else if (lang.equals("gr")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.EL.getLocale()); // gr->Greek->EL
		} else if (lang.equals("ru")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.RU.getLocale());
		} else if (lang.equals("ae")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.AR.getLocale()); // United Arab Emirates(阿拉伯聯合大公國)
		} else if (lang.equals("ua")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.UK.getLocale()); // ua->Ukraine(烏克蘭)->uk
		} else if (lang.equals("ro")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.RO.getLocale()); // Romania (羅馬尼亞)
		} else if (lang.equals("in")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.HI.getLocale()); // in->India(印度)->hi
		} else if (lang.equals("tr")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.TR.getLocale()); // 土耳其
		} else if (lang.equals("nl")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.NL.getLocale()); // 荷蘭
		} else if (lang.equals("hr")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.HR.getLocale()); // 克羅埃西亞
		} else if (lang.equals("es")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.ES.getLocale()); // 西班牙
		} else if (lang.equals("cz")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.CS.getLocale()); // cz->Czech Republic(捷克) cs
		} else if (lang.equals("fi")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.FI.getLocale()); // 芬蘭
		} else if (lang.equals("bg")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.BG.getLocale()); // 保加利亞
		} else if (lang.equals("pt")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.PT.getLocale()); // 葡萄牙
		} else if (lang.equals("se")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.SV.getLocale()); // 瑞典se->Sweden sv
		} else if (lang.equals("vn")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.VI.getLocale()); // 越南
		} else if (lang.equals("hu")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.HU.getLocale()); // 匈牙利
		} else if (lang.equals("sk")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.SK.getLocale()); // 斯洛伐克
		} else if (lang.equals("no")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.NO.getLocale());
		} else if (lang.equals("dk")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.DA.getLocale());
		} else if (lang.equals("rs")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.SR.getLocale()); // 塞尔维亚
		} else if (lang.equals("ad")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.CA.getLocale()); // 安道尔共和国
		} else if (lang.equals("lt")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.LT.getLocale()); // 立陶宛
		} else if (lang.equals("lv")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.LV.getLocale()); // 拉脱维亚 lv->Latvia lv
		} else if (lang.equals("ee")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.ET.getLocale()); // 爱沙尼亚 ee->Estonia et
		} else if (lang.equals("id")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.IN.getLocale()); // 印度尼西亚
		} else if (lang.equals("th")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.TH.getLocale()); // 泰国
		} else if (lang.equals("kz")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.KK.getLocale()); // 哈萨克斯坦 kz->Kazakhstan kk
		} else if (lang.equals("is")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.IS.getLocale()); // 冰岛
		} else if (lang.equals("pk")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.PK.getLocale()); // 巴基斯坦
		} else if (lang.equals("az")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.AZ.getLocale()); // 阿塞拜疆
		} else if (lang.equals("ge")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.KA.getLocale()); // 格鲁吉亚 ge->Georgia ka
		} else if (lang.equals("il")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.IL.getLocale()); // 以色列
		} else if (lang.equals("kh")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.KM.getLocale()); // 柬埔寨 Cambodia kh
		} else if (lang.equals("za")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.ZU.getLocale()); // za->South Africa(南非) zu
		} else if (lang.equals("la")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.LA.getLocale()); // 老挝 Laos
		} else if (lang.equals("al")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.AL.getLocale()); // 阿尔巴尼亚 Albania
		} else if (lang.equals("bd")) {
			LangSystem.setLanguage(context, LangSystem.SYS_LOCALE.BD.getLocale()); // 孟加拉 Bangladesh
		}
	}

	/**
	 * Overload that opens a URL in any activity able to view it; context is used only to find a
	 * handler.
	 */
	public void startActivity(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Start the activity only if something can handle it
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			startActivity(intent);
		}
	}

	public void refershMain() {
		// A missing "caller" extra defaults to HomeActivity's value 0, so a plain launch still
		// refreshes the home screen.
		int caller = getIntent().getIntExtra("caller", ActivityName.HomeActivity.getValue());
		for (ActivityName s : ActivityName.values()) {
			// Only HomeActivity triggers work; for example, caller 1 matches MapActivity and
			// nothing happens, and an unmatched number does nothing.
			if (caller == s.getValue()) {
				switch (s) {
				case HomeActivity:
					refreshHomeActivity();
					break;
				case MapActivity:
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Returns null when HomeApplication holds no home activity; the null checks elsewhere rely on
	 * this.
	 */
	public Activity getHomeActivity() {
		HomeApplication app = ((HomeApplication) getApplicationContext());
		return app.getHomeActivity();
	}

	/**
	 * Asks the running HomeActivity, if any, to refresh itself.
	 */
	private void refreshHomeActivity() {
		HomeApplication app = ((HomeApplication) getApplicationContext());
		Activity act = app.getHomeActivity();
		if (act != null) {
			((HomeActivity) act).refreshActivity();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Called after super.onDestroy so the caller redraws with the values saved while this
		// screen was open.
		refershMain();
		// Only a request; the runtime may ignore it.
		System.gc();
	}

	public void notifyChange(Context context, Preference pref) {
		Uri uri = Uri.parse("content://" + AUTHORITY + "/onPreferenceChange/" + pref.getKey());
		context.getContentResolver().notifyChange(uri, null);
	}

	/**
	 * The numbers are what callers put in the "caller" extra that refershMain reads.
	 */
	public static enum ActivityName {
		HomeActivity(0),
		MapActivity(1);

		private int value;

		ActivityName(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
	}

	/**
	 * Handles a new font-size choice; the activity reference provides summary, notification and
	 * fragment access.
	 */
	public static class fontOnPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
		final SetActivity activity;
		private Context context;

		public fontOnPreferenceChangeListener(SetActivity activity, Context context) {
			this.activity = activity;
			this.context = context;
		}

		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			activity.notifyChange(context, preference);
			// The new value is parsed without the isNumeric guard used in setListPrefFontSize, so
			// a non-numeric entry value throws NumberFormatException.
			int changeValue = Integer.parseInt(newValue.toString());
			activity.setFontSummary((ListPreference) preference, changeValue);

			if (activity.getHomeActivity() != null) {
				// The static field is written only while a home activity exists; otherwise only
				// the stored preference changes.
				HomeActivity.FONT_SIZE = changeValue;
			}
			// Rebuilds the screen so it reflects the change: below Honeycomb MyFunc.refreshIntent
			// reopens SetActivity, and otherwise a fresh fragment replaces the current one.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				MyFunc.refreshIntent(context, SetActivity.class);
			} else {
				// commitAllowingStateLoss avoids the exception that commit throws after the
				// activity state has been saved.
				activity.getFragmentManager().beginTransaction().replace(android.R.id.content, new PrefsFragement()).commitAllowingStateLoss();
			}
			// Returning true lets the new value be persisted.
			return true;
		}
	}

	/**
	 * Handles a new language choice: it updates the summary, switches the app locale, updates
	 * HomeActivity's language fields, then rebuilds the screen.
	 */
	public static class langOnPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
		final SetActivity activity;
		private Context context;

		public langOnPreferenceChangeListener(SetActivity activity, Context context) {
			this.activity = activity;
			this.context = context;
		}

		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			activity.notifyChange(context, preference);
			String lang = newValue.toString();
			activity.setLangSummary((ListPreference) preference, lang);
			activity.setLangLocal(context, lang);

			if (activity.getHomeActivity() != null) {
				HomeActivity.SYS_LANG_COUNTRY = lang;
				// Only these seven codes are kept as the city language, and any other falls back
				// to "en"; for example, "ru" sets SYS_LANG_COUNTRY to "ru" and SYS_LANG_CITY to
				// "en".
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
				// Same rebuild as in the font listener, using a new fragment so it inflates in the
				// new locale.
				activity.getFragmentManager().beginTransaction().replace(android.R.id.content, new PrefsFragement()).commitAllowingStateLoss();
			}
			return true;
		}
	}

	/**
	 * Opens a share action with the share_message string and the app's store-listing link through
	 * MyFunc.shareTo.
	 */
	public static class shareOnPreferenceClickListener implements Preference.OnPreferenceClickListener {
		final SetActivity activity;
		private Context context;

		public shareOnPreferenceClickListener(SetActivity activity, Context context) {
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
}
