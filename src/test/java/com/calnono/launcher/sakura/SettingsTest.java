/*
 * Tests SetActivity and its PrefsFragement, which work on the WORLD_PREF shared preferences:
 * choosing a language or font size, the share and about entries, and refreshing home when settings
 * closes. The field initialisers start a home screen and then a settings activity, and JUnit makes
 * a new instance for each test, so each test gets fresh screens. Rows are tapped through the
 * fragment's ListView and list dialogs are answered through Robolectric's latest alert dialog.
 */
package com.calnono.launcher.sakura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Home is started before settings so that later tests can read the activities it starts.
	 */
	private final HomeActivity home = Host.startHome().get();
	private final ActivityController<SetActivity> controller = Robolectric.buildActivity(SetActivity.class).setup();
	private final SetActivity settings = controller.get();

	private PrefsFragement fragment() {
		// The fragment is looked up afresh on each call, so after the activity is rebuilt it
		// returns the new instance.
		return (PrefsFragement) settings.getFragmentManager().findFragmentById(android.R.id.content);
	}

	/**
	 * Taps the list's row, then the entry of value in its dialog.
	 */
	private void choose(ListPreference list, String value) {
		tap(list);
		Host.idle(100);
		// The item index comes from the list's own values; a value the list lacks gives -1.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(list.findIndexOfValue(value));
		Host.idle(100);
	}

	/**
	 * Taps the settings row that shows the preference.
	 */
	private void tap(Preference preference) {
		ListView rows = (ListView) fragment().getView().findViewById(android.R.id.list);
		ListAdapter adapter = rows.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Rows are matched by identity with the preference object, and every matching row is
			// clicked.
			if (adapter.getItem(i) == preference) rows.performItemClick(adapter.getView(i, null, rows), i, i);
		}
	}

	private String stored(String key) {
		// Reads the raw stored string, or null when the key was never written.
		return app.getSharedPreferences(PrefSystem.SharePref.WORLD_PREF, 0).getString(key, null);
	}

	@Test
	public void menuItemOpensSettingsOnTheWorldPreferences() {
		shadowOf(home).clickMenuItem(R.id.menu_pref);

		assertEquals(SetActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertEquals(PrefSystem.SharePref.WORLD_PREF, fragment().getPreferenceManager().getSharedPreferencesName());
	}

	@Test
	public void choosingALanguageStoresItSwitchesTheLocaleAndRebuildsTheScreen() {
		PrefsFragement before = fragment();
		assertEquals("English", before.pref_lang.getSummary());
		choose(before.pref_lang, "de");

		assertEquals("de", stored(PrefSystem.SharePref.PREF_LANG));
		assertEquals(Locale.GERMAN, settings.getResources().getConfiguration().locale);
		assertEquals("de", HomeActivity.SYS_LANG_COUNTRY);
		assertEquals("de", HomeActivity.SYS_LANG_CITY);
		// A language change is expected to rebuild the screen, so the fragment is a new instance
		// whose summary is now in German.
		assertNotSame(before, fragment());
		assertEquals("Deutsch", fragment().pref_lang.getSummary());

		// Italian is expected to set the country language to "it" but leave the city language at
		// "en", unlike German, which sets both.
		choose(fragment().pref_lang, "it");
		assertEquals("it", HomeActivity.SYS_LANG_COUNTRY);
		assertEquals("en", HomeActivity.SYS_LANG_CITY);
	}

	@Test
	public void choosingAFontSizeStoresItAndSizesTheCards() {
		assertEquals("100%", fragment().pref_fsize.getSummary());
		// Value "3" is expected to store "3", set FONT_SIZE to 3 and change the summary from
		// "100%" to "150%".
		choose(fragment().pref_fsize, "3");

		assertEquals("3", stored(PrefSystem.SharePref.PREF_FONT_SIZE));
		assertEquals(3, HomeActivity.FONT_SIZE);
		assertEquals("150%", fragment().pref_fsize.getSummary());
		// A new home screen is started to pick up the size; its card 13 must use the home_font_3
		// text size and a 72-pixel icon height.
		DraggableGridViewPager grid = (DraggableGridViewPager) Host.startHome().get().findViewById(R.id.home_gridPager);
		TextView label = (TextView) grid.getChildAt(13).findViewById(R.id.tv_label);
		assertEquals(app.getResources().getDimension(R.dimen.home_font_3), label.getTextSize(), 0.01f);
		assertEquals(72, grid.getChildAt(13).findViewById(R.id.iv_icon).getLayoutParams().height);
	}

	@Test
	public void shareOpensAChooserForTheStoreLink() {
		tap(fragment().pref_share);

		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(app.getString(R.string.share_message), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("https://play.google.com/store/apps/details?id=com.calnono.launcher.sakura", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutEntryOpensAboutWithNameVersionAndCredit() {
		// The about entry is taken by position: the fourth preference on the screen.
		Preference about = fragment().getPreferenceScreen().getPreference(3);
		tap(about);

		Intent intent = shadowOf(settings).getNextStartedActivity();
		AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
		assertEquals("Launcher", ((TextView) screen.findViewById(R.id.tv_app)).getText().toString());
		assertEquals("Version 1.0", ((TextView) screen.findViewById(R.id.tv_version)).getText().toString());
		assertEquals(app.getString(R.string.about_credit), ((TextView) screen.findViewById(R.id.tv_credit)).getText().toString());
	}

	@Test
	public void leavingSettingsRefreshesTheRunningHomeScreen() {
		// Drains the activities home has already started so that the next one read is the refresh.
		while (shadowOf(home).getNextStartedActivity() != null) { }
		// Closing settings is expected to start HomeActivity with FLAG_ACTIVITY_CLEAR_TOP as its
		// only flag.
		controller.pause().stop().destroy();

		Intent refresh = shadowOf(home).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), refresh.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, refresh.getFlags());
	}
}
