/*
 * Presses the dialer's on-screen buttons and checks the number field and the intents that are
 * started. A digit press appends its character, and the text is shown formatted and capped in
 * length. The backspace buttons remove from the end, and the dial and contact buttons start
 * activities, which the shadow records.
 */
package com.calnono.launcher.sakura;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialerTest {

	private final PhoneCallActivity dialer = Robolectric.buildActivity(PhoneCallActivity.class).setup().get();
	private final EditText number = (EditText) dialer.findViewById(R.id.et_number);

	private void press(int... buttons) {
		for (int button : buttons) dialer.findViewById(button).performClick();
	}

	private String shown() {
		return number.getText().toString();
	}

	/**
	 * The keyed characters, without the formatting.
	 */
	private String keyed() {
		// For example, "555-1234" becomes "5551234".
		return shown().replaceAll("[^0-9*#]", "");
	}

	@Test
	public void keysAppendTheirCharacterAsAFormattedNumber() {
		press(R.id.digit_button_five, R.id.digit_button_five, R.id.digit_button_five, R.id.digit_button_one,
				R.id.digit_button_two, R.id.digit_button_three, R.id.digit_button_four);
		// Seven digits are shown with a dash after the third.
		assertEquals("555-1234", shown());

		press(R.id.digit_button_zero, R.id.digit_button_six, R.id.digit_button_seven, R.id.digit_button_eight,
				R.id.digit_button_nine, R.id.digit_button_star, R.id.digit_button_sharp);
		// After star and sharp the check compares only the keyed characters in order, so the exact
		// formatting does not matter.
		assertEquals("555123406789*#", keyed());
	}

	@Test
	public void numberStopsAtThirtyCharacters() {
		// Forty presses, ten past the limit, still leave exactly 30 characters shown.
		for (int i = 0; i < 40; i++) press(R.id.digit_button_star);
		assertEquals(30, shown().length());
	}

	@Test
	public void bothBackspaceButtonsRemoveTheLastCharacter() {
		press(R.id.digit_button_one, R.id.digit_button_two, R.id.digit_button_three);
		press(R.id.backspace_button);
		assertEquals("12", keyed());
		press(R.id.backspace_click_button);
		assertEquals("1", keyed());
		press(R.id.backspace_click_button);
		// The last removal leaves the field empty, with no formatting left behind.
		assertEquals("", shown());
	}

	@Test
	public void dialButtonCallsTheNumber() {
		press(R.id.digit_button_one, R.id.digit_button_two, R.id.digit_button_sharp);
		press(R.id.dial_button);

		Intent call = shadowOf(dialer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call URI is "tel:" followed by the text exactly as shown, formatting included.
		assertEquals("tel:" + shown(), call.getDataString());
	}

	@Test
	public void contactsButtonOpensTheContactsApp() {
		press(R.id.contact_button);

		Intent contacts = shadowOf(dialer).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, contacts.getAction());
		// The contacts button opens a VIEW on the people URI rather than a picker.
		assertEquals("content://contacts/people/", contacts.getDataString());
	}
}
