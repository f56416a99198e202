/*
 * Drives HomeActivity's DraggableGridViewPager with Finger touches and checks cards, page dots and
 * the saved order. A page is 320 px wide here, so a card's left divided by 320 gives its page, and
 * a scroll of 320 means the second page. Several tests start a second activity to prove that a
 * change was persisted. pageDots and appAdapter are read straight from the activity.
 */
package com.calnono.launcher.sakura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * Holding 100 ms past the long-press timeout lets DragStartTask run, so the card is being
	 * dragged before the finger moves.
	 */
	private static final long LONG_PRESS = ViewConfiguration.getLongPressTimeout() + 100;

	private HomeActivity home = Host.startHome().get();
	private DraggableGridViewPager grid = (DraggableGridViewPager) home.findViewById(R.id.home_gridPager);

	private int dotResource(int page) {
		// The drawable a dot was built from shows whether it is lit: page_dot_active for the
		// selected page, page_dot otherwise.
		return shadowOf(home.pageDots[page].getBackground()).getCreatedFromResId();
	}

	private String label(int index) {
		return ((TextView) grid.getChildAt(index).findViewById(R.id.tv_label)).getText().toString();
	}

	@Test
	public void startShowsTheDefaultPanelOnItsFirstPage() {
		// The default panel has 23 cards, and the delete zone comes after them as the grid's last
		// child.
		assertEquals(23 + DraggableGridViewPager.DELETE_ZONE, grid.getChildCount());
		assertEquals(3, home.pageDots.length);
		assertEquals(R.drawable.page_dot_active, dotResource(0));
		assertEquals(R.drawable.page_dot, dotResource(1));
		assertEquals(0, grid.getScrollX());
		for (int i = 0; i < 8; i++) {
			assertEquals(AppModel.Type.NONE, home.appAdapter.getItem(i).getType());
			// Items 0 to 7 are empty slots, all on the first page.
			assertEquals(0, grid.getChildAt(i).getLeft() / 320);
		}
		assertEquals(AppModel.Type.TIME, home.appAdapter.getItem(8).getType());
		assertEquals("Phone", label(13));
		assertEquals("Settings", label(14));
		// Phone, at index 13, lies on the second page.
		assertEquals(1, grid.getChildAt(13).getLeft() / 320);
	}

	@Test
	public void aSavedPanelTwoShowsItsThreeGroupsInThreeColumns() {
		// The panel choice is stored as a preference, so the next start reads it and builds panel
		// 2.
		home.appAdapter.setPrefObject(home, "CUR_PANEL", LauncherPanel.Panel.PANEL_2);
		HomeActivity restarted = Host.startHome().get();
		DraggableGridViewPager pager = (DraggableGridViewPager) restarted.findViewById(R.id.home_gridPager);

		assertEquals(24 + DraggableGridViewPager.DELETE_ZONE, pager.getChildCount());
		assertEquals(3, restarted.pageDots.length);
		assertEquals(2, restarted.appAdapter.getItem(3).getColPos());
		// A right edge at or below 320 px means that item 3, in column 2, is still on the first
		// page.
		assertTrue(pager.getChildAt(3).getRight() <= 320);
	}

	@Test
	public void swipeLeftTurnsToTheNextPageAndLightsItsDot() {
		Finger.swipeToNextPage(grid);

		// The swipe from x 280 to 40 settles exactly one page width on.
		assertEquals(320, grid.getScrollX());
		assertEquals(R.drawable.page_dot, dotResource(0));
		assertEquals(R.drawable.page_dot_active, dotResource(1));
	}

	@Test
	public void swipeStopsAtTheFirstPage() {
		// A left-to-right swipe on the first page is clamped at scroll 0, so nothing moves and the
		// first dot stays lit.
		new Finger(grid).down(40, 200).moveTo(280, 200).up();

		assertEquals(0, grid.getScrollX());
		assertEquals(R.drawable.page_dot_active, dotResource(0));
	}

	@Test
	public void cardDraggedOntoAnotherSwapsWithItAndTheOrderIsSaved() {
		Finger.swipeToNextPage(grid);
		// Card 9 is on the page in view. Subtracting the 320 px scroll turns its centre into the
		// screen x that the finger sends.
		View target = grid.getChildAt(9);
		Finger.onCard(grid, 13).hold(LONG_PRESS)
				.moveTo((target.getLeft() + target.getRight()) / 2f - 320, (target.getTop() + target.getBottom()) / 2f).up();

		assertEquals("Phone", label(9));
		// The swap leaves an empty slot where Phone was.
		assertEquals(AppModel.Type.NONE, home.appAdapter.getItem(13).getType());
		assertNull(ShadowDialog.getLatestDialog());

		// A fresh activity reloads the arrangement, which shows the swap was saved.
		HomeActivity restarted = Host.startHome().get();
		assertEquals(AppModel.Type.PHONE, restarted.appAdapter.getItem(9).getType());
		assertEquals(AppModel.Type.NONE, restarted.appAdapter.getItem(13).getType());
	}

	@Test
	public void cardHeldAtTheRightEdgeCarriesToTheNextPage() {
		Finger.swipeToNextPage(grid);
		// x 315 is inside the right edge band, so after EDGE_DELAY the page turns. scrollToPage
		// never goes past the last of the three pages.
		Finger finger = Finger.onCard(grid, 14).hold(LONG_PRESS).moveTo(315, 200).hold(1200);
		assertEquals(R.drawable.page_dot_active, dotResource(2));
		View target = grid.getChildAt(17);
		// Card 17 is on the third page, so the 640 px scroll is subtracted from its centre.
		finger.moveTo((target.getLeft() + target.getRight()) / 2f - 640, (target.getTop() + target.getBottom()) / 2f).up();

		assertEquals(640, grid.getScrollX());
		assertEquals("Settings", label(17));
		assertEquals(AppModel.Type.NONE, home.appAdapter.getItem(14).getType());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void cardDroppedOnTheDeleteZoneLeavesAnEmptySlotInItsPlace() {
		Finger.swipeToNextPage(grid);
		View phone = grid.getChildAt(13);
		int left = phone.getLeft(), top = phone.getTop(), width = phone.getWidth();
		View zone = grid.getChildAt(grid.getChildCount() - 1);
		Finger finger = Finger.onCard(grid, 13).hold(LONG_PRESS);
		assertEquals(View.VISIBLE, zone.getVisibility());
		// y 20 is inside the 70 dp delete zone at the top, so lifting here removes the card
		// instead of moving it.
		finger.moveTo(160, 20);
		View decor = home.getWindow().getDecorView();
		// Draws the whole window once during the drag, which runs the custom drawing order with
		// the dragged card drawn last.
		decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
		finger.up();

		assertEquals(View.INVISIBLE, zone.getVisibility());
		AppModel slot = home.appAdapter.getItem(13);
		assertEquals(AppModel.Type.NONE, slot.getType());
		// The empty slot takes exactly the removed card's rectangle.
		assertEquals(left, grid.getChildAt(13).getLeft());
		assertEquals(top, grid.getChildAt(13).getTop());
		assertEquals(width, grid.getChildAt(13).getWidth());
		assertEquals(AppModel.Type.NONE, Host.startHome().get().appAdapter.getItem(13).getType());
	}

	@Test
	public void cardReleasedOverNoCardGoesBack() {
		Finger.swipeToNextPage(grid);
		View phone = grid.getChildAt(13);
		int left = phone.getLeft();
		// At (160, 460) no card is hit, so indexAt finds none, no rearrange happens and endDrag
		// lays card 13 back in place.
		Finger.onCard(grid, 13).hold(LONG_PRESS).moveTo(160, 460).up();

		assertEquals("Phone", label(13));
		assertEquals(left, grid.getChildAt(13).getLeft());
	}
}
