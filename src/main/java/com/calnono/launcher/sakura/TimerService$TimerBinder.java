package com.calnono.launcher.sakura;

import android.os.Binder;

/**
 * Local binder that hands the bound TimerService to its client.
 */
public class TimerService$TimerBinder extends Binder {
	final TimerService service;

	TimerService$TimerBinder(TimerService service) {
		this.service = service;
	}

	public TimerService getService() {
		return service;
	}
}
