/*
 * Checks the clock card on the home grid: the time and date it shows, its refresh on each timer
 * tick, the next-alarm line, and how the timer follows screen off and on and the activity's
 * teardown. JUnit makes a new instance for each test, so each test starts its own home activity
 * through Host.startHome. Time checks accept two candidate minutes, because a refresh may fall on
 * either side of a minute boundary.
 */
package com.calnono.launcher.sakura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ClockTest {

	/**
	 * Action of the broadcast treated as the timer tick. timerRegistered looks for a receiver of
	 * it, and sending it makes the card refresh.
	 */
	private static final String TICK = "TIMER_SERVICE_WORLDTIME";

	private final Application app = RuntimeEnvironment.getApplication();
	private final ActivityController<HomeActivity> controller = Host.startHome();
	/**
	 * Child 8 of the grid is the clock card; HomeScreenTest checks that adapter item 8 has type
	 * TIME.
	 */
	private final View clock = ((ViewGroup) controller.get().findViewById(R.id.home_gridPager)).getChildAt(8);

	private TextView text(int id) {
		return (TextView) clock.findViewById(id);
	}

	/**
	 * The card shows the time at since or at now, whichever minute it was refreshed in.
	 */
	private void assertShowsTimeSince(long since) {
		// Two candidates allow for a minute passing between since and the check. For example,
		// since at 10:59:59.9 and the check at 11:00:00.1 accept either 10:59 AM or 11:00 AM.
		List<String> times = List.of(format("hh:mm a", since), format("hh:mm a", System.currentTimeMillis()));
		assertTrue(text(R.id.tv_time).getText() + " not in " + times, times.contains(text(R.id.tv_time).getText().toString()));
	}

	private static String format(String pattern, long millis) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
	}

	private boolean timerRegistered() {
		// The shadow lists the receivers whose filters match the intent, so an empty list means
		// nothing is registered for the tick.
		return !shadowOf(app).getReceiversForIntent(new Intent(TICK)).isEmpty();
	}

	private void broadcast(String action) {
		app.sendBroadcast(new Intent(action));
		Host.idle(0);
	}

	@Test
	public void clockCardShowsTheTimeAndDateAndHidesTheAlarmWhenNoneIsSet() {
		// The card was filled while the activity started, so any minute from sixty seconds ago up
		// to now is accepted.
		assertShowsTimeSince(System.currentTimeMillis() - 60_000);
		long now = System.currentTimeMillis();
		// Expected form: the numeric yyyy-MM-dd date, a space, then the full English weekday name.
		String date = format("yyyy-MM-dd", now) + " " + new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date(now));
		assertEquals(date, text(R.id.tv_date).getText().toString());
		assertEquals(View.GONE, clock.findViewById(R.id.iv_alarm).getVisibility());
		assertEquals(View.GONE, text(R.id.tv_alarm).getVisibility());
	}

	@Test
	public void eachMinuteTickRefreshesTheCardAndSchedulesTheNextTick() {
		for (int tick = 0; tick < 2; tick++) {
			// "--" matches neither candidate time, so passing the check proves that a new refresh
			// wrote the text.
			text(R.id.tv_time).setText("--");
			long since = System.currentTimeMillis();
			// Each pass advances 61 seconds, just over one minute. If a tick failed to schedule
			// the next one, the second pass would still show "--".
			Host.idle(61_000);
			assertShowsTimeSince(since);
		}
	}

	@Test
	public void nextAlarmShowsOnTheCardWithItsIcon() {
		AlarmManager alarms = (AlarmManager) app.getSystemService(AlarmManager.class);
		PendingIntent show = PendingIntent.getActivity(app, 0, new Intent(), 0);
		// The alarm is two hours ahead (2 × 3,600,000 ms). The card shows it with a short weekday
		// and 12-hour time.
		long at = System.currentTimeMillis() + 2 * 3_600_000;
		alarms.setAlarmClock(new AlarmManager.AlarmClockInfo(at, show), show);
		broadcast(TICK);

		assertEquals(View.VISIBLE, clock.findViewById(R.id.iv_alarm).getVisibility());
		assertEquals(View.VISIBLE, text(R.id.tv_alarm).getVisibility());
		assertEquals(format("EEE hh:mm a", at), text(R.id.tv_alarm).getText().toString());

		// Cancelling with the same PendingIntent removes the alarm clock, so the next tick hides
		// both the icon and the text.
		alarms.cancel(show);
		broadcast(TICK);
		assertEquals(View.GONE, clock.findViewById(R.id.iv_alarm).getVisibility());
		assertEquals(View.GONE, text(R.id.tv_alarm).getVisibility());
	}

	@Test
	public void screenOffStopsTheTimerAndScreenOnBringsItBack() {
		// Drains the queue of started services, so the start read later can only come from the
		// screen-on broadcast.
		while (shadowOf(app).getNextStartedService() != null) { }
		broadcast(Intent.ACTION_SCREEN_OFF);
		// Screen off must both stop TimerService and unregister the tick receiver.
		assertEquals(TimerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertFalse(timerRegistered());

		text(R.id.tv_time).setText("--");
		long since = System.currentTimeMillis();
		broadcast(Intent.ACTION_SCREEN_ON);
		assertShowsTimeSince(since);
		assertEquals(TimerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(timerRegistered());
	}

	@Test
	public void leavingHomeUnregistersBothReceiversAndStopsTheService() {
		// Takes the activity through pause, stop and destroy, in the order a real exit would.
		controller.pause().stop().destroy();

		assertFalse(timerRegistered());
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).isEmpty());
		assertEquals(TimerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}
}
