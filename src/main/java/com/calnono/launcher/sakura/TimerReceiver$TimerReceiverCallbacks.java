package com.calnono.launcher.sakura;

/**
 * The receiver calls this for every broadcast it gets, with no filtering.
 */
public interface TimerReceiver$TimerReceiverCallbacks {
	public void onTimerReceived();
}
