package com.calnono.launcher.sakura;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

/**
 * Runs WorldTimeTask once per schedule call; the bound activity asks for the next tick each time.
 */
public class TimerService extends Service {

	private final IBinder binder = new TimerBinder(this);
	private final Handler handler = new Handler();
	private final WorldTimeTask task = new WorldTimeTask(this);

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Runs WorldTimeTask after ms milliseconds. A tick still pending is replaced.
	 */
	public void schedule(long ms) {
		handler.removeCallbacks(task);
		handler.postDelayed(task, ms);
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(task);
		super.onDestroy();
	}

	/**
	 * Local binder that hands the bound TimerService to its client.
	 */
	public static class TimerBinder extends Binder {
		final TimerService service;

		TimerBinder(TimerService service) {
			this.service = service;
		}

		public TimerService getService() {
			return service;
		}
	}
}
