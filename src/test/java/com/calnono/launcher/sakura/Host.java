package com.calnono.launcher.sakura;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What Android itself does for the launcher and Robolectric leaves to the test: a bound
 * TimerService, and time passing on the main thread.
 */
class Host {

	static TimerService bindTimerService() {
		Application app = RuntimeEnvironment.getApplication();
		TimerService service = Robolectric.setupService(TimerService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TimerService.class), service.onBind(null));
		return service;
	}

	/**
	 * Starts HomeActivity as Android starts the launcher, and lets its first layout and messages
	 * run.
	 */
	static ActivityController<HomeActivity> startHome() {
		bindTimerService();
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		idle(0);
		return controller;
	}

	static void idle(long ms) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Lets the main thread and the background threads run until done holds, for 10 s at most.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle(10);
		}
		assertTrue("timed out", done.getAsBoolean());
	}
}
