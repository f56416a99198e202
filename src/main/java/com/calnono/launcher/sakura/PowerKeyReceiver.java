/*
 * Passes screen-off and screen-on broadcasts to the object given to the constructor and ignores
 * any other action. The code that registers the receiver decides which actions reach it.
 */
package com.calnono.launcher.sakura;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PowerKeyReceiver extends BroadcastReceiver {

	private PowerKeyReceiverCallbacks callbacks;

	/**
	 * The argument must implement the callbacks, or construction fails.
	 */
	public PowerKeyReceiver(Object o) {
		try {
			callbacks = (PowerKeyReceiverCallbacks) o;
		} catch (ClassCastException e) {
			// The cast error is rethrown with a message naming the interface. A null argument
			// casts without error and leaves callbacks null.
			throw new ClassCastException("Activity must implement PowerKeyReceiverCallbacks.");
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A receiver built from null therefore does nothing on any broadcast.
		if (callbacks == null) {
			return;
		}
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			callbacks.onScreenOff();
		} else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
			callbacks.onScreenOn();
		}
	}

	/**
	 * Told when the screen turns on or off.
	 */
	public interface PowerKeyReceiverCallbacks {
		public void onScreenOn();

		public void onScreenOff();
	}
}
