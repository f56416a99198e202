/*
 * Service connection that, once bound, takes the TimerService from its binder, keeps it, and
 * passes it to the callback object given at construction. The constructor throws
 * ClassCastException if that object does not implement TimerServiceConnCallbacks. A disconnect
 * clears the reference without telling the callback.
 */
package com.calnono.launcher.sakura;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class TimerServiceConn implements ServiceConnection {

	private TimerService service;
	private TimerServiceConn.TimerServiceConnCallbacks callbacks;

	public TimerServiceConn(Object o) {
		try {
			callbacks = (TimerServiceConn.TimerServiceConnCallbacks) o;
		} catch (ClassCastException e) {
			throw new ClassCastException("Activity must implement TimerServiceConnCallbacks.");
		}
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder iBinder) {
		// Works only with a binder of type TimerService.TimerBinder; any other binder throws
		// ClassCastException here.
		TimerService.TimerBinder binder = (TimerService.TimerBinder) iBinder;
		service = binder.getService();
		if (callbacks != null) {
			callbacks.onTimerServiceConnected(service);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		service = null;
	}

	public static interface TimerServiceConnCallbacks {
		public void onTimerServiceConnected(TimerService service);
	}
}
