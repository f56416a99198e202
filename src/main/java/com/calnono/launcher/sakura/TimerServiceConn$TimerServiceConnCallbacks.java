package com.calnono.launcher.sakura;

/**
 * Called once per successful bind, with the bound service instance.
 */
public interface TimerServiceConn$TimerServiceConnCallbacks {
	public void onTimerServiceConnected(TimerService service);
}
