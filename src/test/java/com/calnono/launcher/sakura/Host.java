package com.calnono.launcher.sakura;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What Android itself does for the launcher and Robolectric leaves to the test: a bound
 * TimerService.
 */
class Host {

	static TimerService bindTimerService() {
		Application app = RuntimeEnvironment.getApplication();
		TimerService service = Robolectric.setupService(TimerService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TimerService.class), service.onBind(null));
		return service;
	}
}
