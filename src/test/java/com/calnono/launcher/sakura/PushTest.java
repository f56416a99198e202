/*
 * Tests push handling: registration at start against a local PushServer, what happens when no
 * server answers or an id is already stored, and how GcmIntentService turns a received message
 * into a notification. Registration runs off the main thread, so tests wait for an "onPostExecute"
 * log entry as the sign it ended. Message tests broadcast the receive intent and then run by hand
 * the service it wakes.
 */
package com.calnono.launcher.sakura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import pushserver.PushServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(NotificationManager.class);

	/**
	 * An entry under this tag marks the end of background registration, whether it succeeded or
	 * not.
	 */
	private static boolean registrationEnded() {
		return !ShadowLog.getLogsForTag("onPostExecute").isEmpty();
	}

	/**
	 * Sends a push message as Google's service would, and runs the service it wakes.
	 */
	private void push(String... extras) {
		// Granted first so that a receiver guarded by the send permission accepts the broadcast.
		shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND");
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
		// Extras come as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException at
		// extras[i + 1].
		for (int i = 0; i < extras.length; i += 2) message.putExtra(extras[i], extras[i + 1]);
		app.sendBroadcast(message);
		// Runs the broadcast; Robolectric records the service start instead of running it, so the
		// next lines build and run GcmIntentService themselves.
		Host.idle(0);
		Intent woken = shadowOf(app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), woken.getComponent().getClassName());
		Robolectric.buildIntentService(GcmIntentService.class, woken).create().handleIntent();
	}

	@Test
	public void startWithNoStoredIdRegistersWithThePushServerAndStoresTheId() throws Exception {
		PushServer server = PushServer.start();
		try {
			Host.startHome();
			Host.waitFor(PushTest::registrationEnded);

			String id = PrefSystem.getRegistrationId(app);
			assertNotEquals("", id);
			// The server keys ids by the device UUID, so the id stored on the device must match
			// the one the server received for it.
			assertEquals(id, server.gcmIdOf(new DeviceUuidFactory(app).getDeviceUuid().toString()));
		} finally {
			server.stop();
		}
	}

	@Test
	public void noAnswerFromThePushServerStoresNoId() throws Exception {
		// No PushServer is started here, so the request fails; the test still waits for
		// registration to end and then expects an empty id.
		Host.startHome();
		Host.waitFor(PushTest::registrationEnded);

		assertEquals("", PrefSystem.getRegistrationId(app));
	}

	@Test
	public void anIdStoredForThisVersionSkipsRegistering() throws Exception {
		PrefSystem.setRegistrationId(app, "kept-id");
		Host.startHome();
		// With no log entry to wait for, the sleep gives any background registration time to start
		// and log before the check that its tag never appeared.
		Thread.sleep(300);
		Host.idle(0);

		assertTrue(ShadowLog.getLogsForTag("registerInBackground").isEmpty());
		assertEquals("kept-id", PrefSystem.getRegistrationId(app));
	}

	@Test
	public void messagePostsANotificationThatOpensItsUrl() {
		push("title", "Sale", "message", "Half price today", "url", "http://shop.example/sale",
				"vibrate", "true", "sound", "true");

		Notification shown = shadowOf(notifications).getNotification(GcmIntentService.NOTIFICATION_ID);
		assertEquals("Sale", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Half price today", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
		Intent open = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://shop.example/sale", open.getDataString());
		// The "vibrate" extra set to "true" is expected to add DEFAULT_VIBRATE to the defaults.
		assertTrue((shown.defaults & Notification.DEFAULT_VIBRATE) != 0);
	}

	@Test
	public void messageWithoutUrlStillPostsItsNotification() {
		push("title", "Sale", "message", "Half price today");

		Notification shown = shadowOf(notifications).getNotification(GcmIntentService.NOTIFICATION_ID);
		// Without a url the text is checked in EXTRA_TEXT, not in EXTRA_BIG_TEXT as in the test
		// above.
		assertEquals("Half price today", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void messageWithoutTextPostsNothing() {
		push("title", "Sale", "url", "http://shop.example/sale");

		// With no "message" extra no notification is posted at all.
		assertEquals(0, shadowOf(notifications).size());
	}
}
