/*
 * A content provider registered under the contacts authority, so contact queries made during a
 * test reach this class. query answers the contacts URI with one id, name and has-number row per
 * person. It answers the phone URI with the numbers of the contact whose id is the first selection
 * argument. Any other URI gets null, and the write methods change nothing.
 */
package com.calnono.launcher.sakura;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import org.robolectric.Robolectric;

/**
 * The device's contacts provider, standing in for it in tests: four contacts, one without a
 * number and one without a name, which sorts first.
 */
public class FakeContacts extends ContentProvider {

	/**
	 * Each row holds an id, a display name and a phone number. A null number gives
	 * HAS_PHONE_NUMBER "0" and no phone rows. sortOrder is ignored, so cursors return rows in the
	 * order listed here.
	 */
	static final String[][] PEOPLE = { { "4", null, "555-0104" }, { "1", "Alice Ng", "555-0101" }, { "2", "Bob Stone", "555-0102" }, { "3", "Carl Moss", null } };

	static void register() {
		// Must be called before the code under test queries contacts, or the resolver finds no
		// provider for the authority.
		Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if (uri.equals(Contacts.CONTENT_URI)) {
			MatrixCursor people = new MatrixCursor(new String[] { Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER });
			for (String[] person : PEOPLE) {
				people.addRow(new Object[] { person[0], person[1], person[2] == null ? "0" : "1" });
			}
			return people;
		}
		if (uri.equals(Phone.CONTENT_URI)) {
			MatrixCursor numbers = new MatrixCursor(new String[] { Phone.NUMBER });
			for (String[] person : PEOPLE) {
				// The selection text is ignored and selectionArgs[0] is taken as the contact id,
				// so this query needs at least one selection argument.
				if (person[0].equals(selectionArgs[0]) && person[2] != null) numbers.addRow(new Object[] { person[2] });
			}
			return numbers;
		}
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
