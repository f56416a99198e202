/*
 * Tests the home grid's card slots: the add menu that a tap on an empty slot opens, the app and
 * contact pickers with their background search, the web page, phone and settings entries, what a
 * tap on each filled card starts, and that filled slots come back after a restart. Each test gets
 * a fresh home screen and grid from the field initialisers. Taps go through Finger on the
 * DraggableGridViewPager, and menus and dialogs are reached through Robolectric's latest-dialog
 * shadows.
 */
package com.calnono.launcher.sakura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.AlarmClock;
import android.text.Html;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SlotsTest {

	private HomeActivity home = Host.startHome().get();
	private DraggableGridViewPager grid = (DraggableGridViewPager) home.findViewById(R.id.home_gridPager);

	/**
	 * Installs a package with a main activity that has a launcher intent filter, so the app picker
	 * can list it; its label comes from nonLocalizedLabel, which may be styled text.
	 */
	private static void installApp(String packageName, CharSequence label) {
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		packages.installPackage(info);
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		packages.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(main, filter);
	}

	private String label(int slot) {
		return ((TextView) grid.getChildAt(slot).findViewById(R.id.tv_label)).getText().toString();
	}

	/**
	 * Each adapter item is read as a Map; a missing or null value shows as "null" through
	 * String.valueOf.
	 */
	private static List<String> rows(ListView list, String key) {
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			rows.add(String.valueOf(((Map<?, ?>) item).get(key)));
		}
		return rows;
	}

	private static void click(ListView list, int position) {
		// The row view is built fresh from the adapter, and messages are run afterwards so the
		// click's effects land before the test reads them.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Host.idle(0);
	}

	private static void tap(DraggableGridViewPager grid, int slot) {
		// Putting a finger on the card and lifting it with no hold or move makes a tap.
		Finger.onCard(grid, slot).up();
	}

	/**
	 * Taps the slot and picks title from the add menu.
	 */
	private void add(int slot, String title) {
		tap(grid, slot);
		ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.home_addMenuList);
		// A title the menu lacks gives index -1.
		click(menu, rows(menu, "title").indexOf(title));
	}

	/**
	 * Picks Web page from the slot's add menu and fills in the dialog.
	 */
	private void addWebPage(int slot, String title, String url) {
		add(slot, "Web page");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.home_alert_edit_title_input)).setText(title);
		((EditText) dialog.findViewById(R.id.home_alert_edit_url_input)).setText(url);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle(0);
	}

	/**
	 * Drains the queue of started activities and returns the last one, or null if none was
	 * started.
	 */
	private Intent lastStarted() {
		Intent last = null;
		for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null;) last = next;
		return last;
	}

	@Test
	public void tapOnAnEmptySlotOpensTheAddMenuWithIcons() {
		tap(grid, 0);

		Dialog menu = ShadowDialog.getLatestDialog();
		ListView list = (ListView) menu.findViewById(R.id.home_addMenuList);
		assertEquals(List.of("App", "Contact", "Web page", "Phone", "Launcher settings"), rows(list, "title"));
		View row = list.getAdapter().getView(0, null, list);
		ImageView icon = (ImageView) row.findViewById(R.id.home_addMenuItemIcon);
		assertEquals(R.drawable.app_im_item_icon_app, shadowOf(icon.getBackground()).getCreatedFromResId());
	}

	@Test
	public void addMenuOnAHeaderSlotAlsoOffersTheTimer() {
		Finger.swipeToNextPage(grid);
		// On the second page, card 8 is held past the long-press timeout and moved to (160, 20)
		// before the tap; slot 8's add menu is then expected to list Timer as its sixth entry.
		Finger.onCard(grid, 8).hold(ViewConfiguration.getLongPressTimeout() + 100).moveTo(160, 20).up();
		tap(grid, 8);

		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.home_addMenuList);
		assertEquals(List.of("App", "Contact", "Web page", "Phone", "Launcher settings", "Timer"), rows(list, "title"));
		// Index 5 is the Timer entry, which is expected to make slot 8 a TIME card.
		click(list, 5);
		assertEquals(AppModel.Type.TIME, home.appAdapter.getItem(8).getType());
	}

	@Test
	public void appPickerListsLaunchableAppsSortedFiltersThemAndFillsTheSlot() throws Exception {
		// The bold markup is expected to be shown as plain "Zebra Notes", sorted after "Mail",
		// with "Launcher" itself also in the list.
		installApp("com.example.zebra", Html.fromHtml("<b>Zebra</b> Notes", Html.FROM_HTML_MODE_LEGACY));
		installApp("com.example.mail", "Mail");
		add(0, "App");

		Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(PickerActivity.class.getName(), request.getComponent().getClassName());
		PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, request).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.list_options);
		Host.waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(List.of("Launcher", "Mail", "Zebra Notes"), rows(list, "title"));

		EditText query = (EditText) picker.findViewById(R.id.edit_query);
		query.setText("Z");
		// Two queries are typed one after the other; the wait requires the loading view to be gone
		// and only "Mail" to be listed, so rows left over from "Z" fail it, and "MA" finding
		// "Mail" shows that case is ignored.
		query.setText("MA");
		Host.waitFor(() -> picker.loadingView.getVisibility() == View.GONE && rows(list, "title").equals(List.of("Mail")));
		assertEquals(List.of("Mail"), rows(list, "title"));
		click(list, 0);

		// The picker's result is handed by hand to the request that home started.
		shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		Host.idle(0);
		assertEquals("Mail", label(0));
		assertEquals("com.example.mail", home.appAdapter.getItem(0).getPackageName());
	}

	@Test
	public void contactPickerListsContactsWithTheirNumberFiltersThemAndFillsTheSlot() throws Exception {
		FakeContacts.register();
		add(1, "Contact");

		Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
		ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, request).setup().get();
		ListView list = (ListView) contacts.findViewById(R.id.app_list);
		Host.waitFor(() -> list.getAdapter().getCount() > 0);
		// The first row has no name, so it shows "null", yet it has the number 555-0104; Carl Moss
		// has no number and shows "".
		assertEquals(List.of("null", "Alice Ng", "Bob Stone", "Carl Moss"), rows(list, "contactName"));
		assertEquals(List.of("555-0104", "555-0101", "555-0102", ""), rows(list, "contactTel"));

		EditText search = (EditText) contacts.findViewById(R.id.search_box);
		search.setText("a");
		search.setText("bob");
		Host.waitFor(() -> contacts.loadingLayout.getVisibility() == View.GONE && rows(list, "contactName").equals(List.of("Bob Stone")));
		assertEquals(List.of("Bob Stone"), rows(list, "contactName"));
		click(list, 0);

		shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
		Host.idle(0);
		assertEquals("Bob Stone", label(1));
		assertEquals("555-0102", home.appAdapter.getItem(1).getContactTel());
	}

	@Test
	public void webPageDialogMakesAWebCardShowingItsTitle() {
		addWebPage(2, "News", "http://news.example/today");

		assertEquals("News", label(2));
		assertEquals("news.example/today", home.appAdapter.getItem(2).getPageUrl());
	}

	@Test
	public void phoneAndLauncherSettingsFillTheSlotAtOnce() {
		add(3, "Phone");
		add(4, "Launcher settings");

		assertEquals("Phone", label(3));
		assertEquals(AppModel.Type.PHONE, home.appAdapter.getItem(3).getType());
		assertEquals("Settings", label(4));
		assertEquals(AppModel.Type.SETTING, home.appAdapter.getItem(4).getType());
	}

	@Test
	public void tapOnEachCardStartsWhatItStandsFor() {
		installApp("com.example.mail", "Mail");
		home.appAdapter.addApp(0, "com.example.mail", 0, "Mail");
		// The number is given with spaces around it; the call below expects "tel:555-0102" with
		// them removed.
		home.appAdapter.addContact(1, "2", "Bob Stone", " 555-0102 ");
		home.appAdapter.addWebPage(2, "news.example", "News");
		Host.idle(0);

		tap(grid, 0);
		assertEquals("com.example.mail", lastStarted().getComponent().getPackageName());
		tap(grid, 1);
		Intent call = lastStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:555-0102", call.getDataString());
		tap(grid, 2);
		Intent view = lastStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://news.example", view.getDataString());

		Finger.swipeToNextPage(grid);
		// Slots 8, 13 and 14 on the second page are expected to start the alarm clock,
		// PhoneCallActivity and SetActivity without being filled first.
		tap(grid, 8);
		assertEquals(AlarmClock.ACTION_SET_ALARM, lastStarted().getAction());
		tap(grid, 13);
		assertEquals(PhoneCallActivity.class.getName(), lastStarted().getComponent().getClassName());
		tap(grid, 14);
		assertEquals(SetActivity.class.getName(), lastStarted().getComponent().getClassName());
		// The settings card starts its activity directly and opens no dialog.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void filledSlotsAreSavedAndShownAgainAfterARestart() {
		add(5, "Phone");
		addWebPage(6, "News", "news.example");
		// The old screen is finished and a new one started, so the labels below must come from
		// what was saved.
		home.finish();

		home = Host.startHome().get();
		grid = (DraggableGridViewPager) home.findViewById(R.id.home_gridPager);
		assertEquals("Phone", label(5));
		assertEquals("News", label(6));
		assertEquals(AppModel.Type.WEBPAGE, home.appAdapter.getItem(6).getType());
	}
}
