package com.calnono.launcher.sakura;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;

/**
 * Runs WorldTimeTask once per schedule call; the bound activity asks for the next tick each time.
 */
public class TimerService extends Service {

	private final IBinder binder = new TimerService$TimerBinder(this);
	private Timer timer = new Timer("TimerService", true);
	private WorldTimeTask task;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Runs WorldTimeTask after ms milliseconds. A tick still pending is replaced.
	 */
	public void schedule(long ms) {
		if (task != null) {
			task.cancel();
		}
		task = new WorldTimeTask(this);
		timer.schedule(task, ms);
	}

	@Override
	public void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
}
