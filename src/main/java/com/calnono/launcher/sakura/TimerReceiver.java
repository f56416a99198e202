/*
 * Receiver that forwards each broadcast to the object given at construction, which must implement
 * TimerReceiverCallbacks, otherwise the constructor throws ClassCastException.
 */
package com.calnono.launcher.sakura;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TimerReceiver extends BroadcastReceiver {

	private TimerReceiver.TimerReceiverCallbacks callbacks;

	public TimerReceiver(Object o) {
		try {
			callbacks = (TimerReceiver.TimerReceiverCallbacks) o;
		} catch (ClassCastException e) {
			throw new ClassCastException("Activity must implement TimerReceiverCallbacks.");
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A null object passes the cast, so callbacks can be null, and broadcasts are then
		// ignored.
		if (callbacks != null) {
			callbacks.onTimerReceived();
		}
	}

	public static interface TimerReceiverCallbacks {
		public void onTimerReceived();
	}
}
