/*
 * Checks the language the home screen applies on start. On a first run it stores the system locale
 * if the app's list holds it and English otherwise, and on later runs the stored code wins and
 * also becomes the process default locale.
 */
package com.calnono.launcher.sakura;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LanguageAtStartTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	@Config(qualifiers = "de")
	public void firstRunAdoptsASystemLocaleTheListHolds() {
		HomeActivity home = Host.startHome().get();

		assertEquals("de", PrefSystem.getFirstPrefLang(app));
		assertEquals(Locale.GERMAN, home.getResources().getConfiguration().locale);
	}

	@Test
	@Config(qualifiers = "de-rAT")
	public void firstRunFallsBackToEnglishForAnyOtherLocale() {
		HomeActivity home = Host.startHome().get();

		assertEquals("en", PrefSystem.getFirstPrefLang(app));
		assertEquals(Locale.ENGLISH, home.getResources().getConfiguration().locale);
	}

	@Test
	public void laterRunsApplyTheStoredLanguage() {
		// The stored code "jp" is expected to come out as Locale.JAPANESE.
		PrefSystem.setPrefLang(app, "jp");
		HomeActivity home = Host.startHome().get();

		assertEquals(Locale.JAPANESE, home.getResources().getConfiguration().locale);
		assertEquals(Locale.JAPANESE, Locale.getDefault());
	}
}
