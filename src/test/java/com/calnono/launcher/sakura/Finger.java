package com.calnono.launcher.sakura;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * One finger on a view, sending it the MotionEvents a touch screen would, at the looper's time.
 */
class Finger {

	private final View view;
	private long downTime;
	private float x, y;

	Finger(View view) {
		this.view = view;
	}

	/**
	 * The centre of the grid's card at index, in the grid's own coordinates.
	 */
	static Finger onCard(DraggableGridViewPager grid, int index) {
		View card = grid.getChildAt(index);
		return new Finger(grid).down((card.getLeft() + card.getRight()) / 2f - grid.getScrollX(), (card.getTop() + card.getBottom()) / 2f);
	}

	/**
	 * Swipes the grid from right to left, to its next page.
	 */
	static void swipeToNextPage(DraggableGridViewPager grid) {
		new Finger(grid).down(280, 200).moveTo(40, 200).up();
	}

	Finger down(float x, float y) {
		downTime = SystemClock.uptimeMillis();
		send(MotionEvent.ACTION_DOWN, x, y);
		return this;
	}

	/**
	 * Moves in five steps of 10 ms each.
	 */
	Finger moveTo(float toX, float toY) {
		float fromX = x, fromY = y;
		for (int step = 1; step <= 5; step++) {
			Host.idle(10);
			send(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 5, fromY + (toY - fromY) * step / 5);
		}
		return this;
	}

	Finger hold(long ms) {
		Host.idle(ms);
		return this;
	}

	void up() {
		send(MotionEvent.ACTION_UP, x, y);
		Host.idle(1000);
	}

	private void send(int action, float x, float y) {
		this.x = x;
		this.y = y;
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
