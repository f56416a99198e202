/*
 * Backs the launcher's home grid: an ArrayAdapter of AppModel cards for one panel, loaded in init
 * from saved preferences, with the panel's defaults filling any gaps. The edit methods (remove,
 * addApp, addContact, etc.) replace a card in place and persist the panel through savePanelItems.
 * rearrange swaps two cards; for non-NORM cards it goes through swapItems, which re-sorts the list
 * and renumbers rows and columns. The cards are persisted as Gson JSON in default
 * SharedPreferences, one key per card. getView picks a layout by card type and fills it, and
 * scales icon and text by HomeActivity.FONT_SIZE.
 */
package com.calnono.launcher.sakura;

import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnono.launcher.sakura.AppModel.BlockFunc;
import com.calnono.launcher.sakura.AppModel.Type;
import com.calnono.launcher.sakura.LauncherPanel.Panel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class AppListAdapter extends ArrayAdapter<AppModel> {
	/**
	 * Panel whose cards are shown; set by init from the "CUR_PANEL" preference and used by
	 * savePanelItems to build the "PANEL_<idx>" key.
	 */
	private Panel currentPanel;
	private Context context;
	/**
	 * Drop-zone view that getAppItemView and getTimeItemView pass through untouched; getView
	 * returns it as is without binding any card data.
	 */
	private DeleteDropZoneView deleteZone;
	/**
	 * Launchable apps captured once in the constructor; only getPanelModel reads it, for
	 * PANEL_debug.
	 */
	private ArrayList<ApplicationInfo> installedApps;
	
	// app grid column count & row count
	public int maxColCount = 3;
	/**
	 * Both grid sizes are overwritten in init with the current panel's values; createModel,
	 * swapItems and nextColumnIndex read them.
	 */
	public int maxRowCount = 4;
		
	// column counter for next
	private AtomicInteger columnCounter = new AtomicInteger(-1);
			
	public AppListAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_2);
		this.context = context;
		
		// cache
		installedApps = loadLaunchableApps();
		
		init();
	}	
			
	/**
	 * Collects apps that have a launch intent, in the order PackageManager returns them, and stops
	 * once the list holds as many apps as PANEL_debug has slots.
	 */
	private ArrayList<ApplicationInfo> loadLaunchableApps() {
		PackageManager pm = context.getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
		ArrayList<ApplicationInfo> mResult = new ArrayList<ApplicationInfo>();
		for (ApplicationInfo app : packages) {
			// check for launchable app
			if (pm.getLaunchIntentForPackage(app.packageName) != null) {
				// cache label
				app.loadLabel(pm);
				mResult.add(app);
			} else {
				continue;
			}
			// Checked only after an add, so the list never grows past PANEL_debug's count; e.g. a
			// count of 12 returns the first 12 launchable apps.
			if (mResult.size() == Panel.PANEL_debug.getCount()) {
				break;
			}
		}
		return mResult;
	}
	
	/**
	 * Stores one object as a JSON string under the key; commit writes synchronously. The exclusion
	 * strategy is built with this adapter and applied in both directions.
	 */
	public void setPrefObject(Context context, String key, Object value) {
		SerializedNameExclusionStrategy exclusionStrategy = new SerializedNameExclusionStrategy(this);
        Gson myGson = new GsonBuilder()
        .addDeserializationExclusionStrategy(exclusionStrategy)
        .addSerializationExclusionStrategy(exclusionStrategy)
        .create();
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		String jsonStr = myGson.toJson(value);
		editor.putString(key, jsonStr);
		editor.commit();
	}
	
	/**
	 * Returns null when the key is absent, since the missing default is the empty string;
	 * otherwise parses the JSON into the given type.
	 */
	public <T> T getPrefObject(Context context, String key, Class<T> type) {
		SerializedNameExclusionStrategy exclusionStrategy = new SerializedNameExclusionStrategy(this);
        Gson myGson = new GsonBuilder()
        .addDeserializationExclusionStrategy(exclusionStrategy)
        .addSerializationExclusionStrategy(exclusionStrategy)
        .create();
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		String jsonStr = settings.getString(key, "");
		if (!jsonStr.equals("")) {
			return myGson.fromJson(jsonStr, type);
		} else {
			return null;
		}
	}
	
	/**
	 * Writes the length under "<key>_size" and each card under "<key>_<i>"; e.g. 3 cards for key
	 * "PANEL_1" give PANEL_1_size=3, PANEL_1_0..PANEL_1_2. Keys from a longer earlier save are
	 * left in place but are not read past the stored size.
	 */
	public void setPrefArray(Context context, String key, AppModel[] array) {
		SerializedNameExclusionStrategy exclusionStrategy = new SerializedNameExclusionStrategy(this);
        Gson myGson = new GsonBuilder()
        .addDeserializationExclusionStrategy(exclusionStrategy)
        .addSerializationExclusionStrategy(exclusionStrategy)
        .create();
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key + "_size", array.length);
		for (int i = 0; i < array.length; i++) {
			String jsonStr = myGson.toJson(array[i]);
			editor.putString(key + "_" + i, jsonStr);
		}
		editor.commit();
	}
	
	/**
	 * Inverse of setPrefArray: a missing size gives an empty array, and a missing or empty slot
	 * gives a null element, which init replaces with the panel default.
	 */
	public AppModel[] getPrefArray(Context context, String key) {
		SerializedNameExclusionStrategy exclusionStrategy = new SerializedNameExclusionStrategy(this);
        Gson myGson = new GsonBuilder()
        .addDeserializationExclusionStrategy(exclusionStrategy)
        .addSerializationExclusionStrategy(exclusionStrategy)
        .create();
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		int size = settings.getInt(key + "_size", 0);
		AppModel[] array = new AppModel[size];
		for (int i = 0; i < array.length; i++) {			
			String jsonStr = settings.getString(key + "_" + i, "");
			if (!jsonStr.equals("")) {
				array[i] = myGson.fromJson(jsonStr, AppModel.class);
			} else {
				array[i] = null;
			}		
		}
		return array;
	}
	
	/**
	 * Maps the panel to its default card for slot i; PANEL_debug yields null when no app list was
	 * cached, and init then skips that slot.
	 */
	private AppModel getPanelModel(Panel p, int i) {
		AppModel card = null;
		switch (p) {
		case PANEL_1:
			card = LauncherPanel.getPanel_1(context, i);
			break;
		case PANEL_2:
			card = LauncherPanel.getPanel_2(context, i);
			break;
		case PANEL_3:
			card = LauncherPanel.getPanel_3(context, i);
			break;
		case PANEL_debug:
			if (installedApps != null) {
				card = LauncherPanel.getPanel_debug(context, i, installedApps);
			}			
			break;
		}
		return card;
	}
	
	/**
	 * Builds the adapter contents for the saved or default panel. Items are appended without
	 * clearing, so anything already in the adapter stays in front.
	 */
	public void init() {
		// get prefer panel
		currentPanel = getPrefObject(context, "CUR_PANEL", Panel.class);
		// if pref is none, use default panel
		if (currentPanel == null) {
			currentPanel = Panel.PANEL_1;
        }
		
		// Grid size must be set before any card is created, because createModel derives card width
		// and height from it.
		maxColCount = currentPanel.getMaxColCount();
		maxRowCount = currentPanel.getMaxRowCount();
		
		AppModel[] array = getPrefArray(context, "PANEL_" + currentPanel.getIdx());
		
		// Walks the panel's full slot count: saved cards are used where present, defaults fill the
		// rest. E.g. with 12 slots and 10 saved entries, slots 10 and 11 come from getPanelModel.
		for (int i = 0; i < currentPanel.getCount(); i++) {			
			AppModel card = null;
			// array is blank
			if (array.length == 0 | i >= array.length) { // use default panel config
				card = getPanelModel(currentPanel, i);
            } else {
                 // use saved list config
                card = array[i];
                // if model is null, use default panel config
                if (card == null) {
                	card = getPanelModel(currentPanel, i);
                }
            }
			// add to view adapter
			if (card != null) add(card);
		}
	}
	
	/**
	 * Create a card model
	 * 
	 * @param context
	 * @param packageName
	 * @param label
	 * @param iconId
	 * @param contactId
	 * @param contactName
	 * @param contactTel
	 * @param pageUrl
	 * @param pageTitle
	 * @param blockFunc
	 * @param type
	 * @param colPos
	 * @param rowPos
	 * @param pagePos
	 */	
	private AppModel createModel(Context context, String packageName, String label, int iconId, String contactId, String contactName, String contactTel, String pageUrl, String pageTitle, BlockFunc blockFunc, Type type, int colPos, int rowPos, int pagePos) {
		// NORM cards take their width from getGridWidth with the column count, other cards with 1;
		// height always comes from the row count.
		int width = 0;
		int height = 0;
		if (blockFunc == BlockFunc.NORM) {
			width = LauncherPanel.getGridWidth(this.context, maxColCount);
			height = LauncherPanel.getGridHeight(this.context, maxRowCount);
		} else {
			width = LauncherPanel.getGridWidth(this.context, 1);
			height = LauncherPanel.getGridHeight(this.context, maxRowCount);
		}
		AppModel card = new AppModel(context, blockFunc, type);
		card.setAppInfo(packageName, label, iconId);
		card.setContactInfo(contactId, contactName, contactTel);
		card.setWebPageInfo(pageUrl, pageTitle);
		card.setBlockPos(width, height, colPos, rowPos, pagePos);		
		return card;
	}
	
	/**
	 * Remove an item from grid
	 * @param position
	 */
	public void remove(int position) {
		// Clearing a slot keeps it in the grid: an empty NONE card with the old block function and
		// geometry takes the same index, so positions of the other cards do not shift.
		AppModel card = getItem(position);		
		AppModel newCard = new AppModel(getContext(), card.getFunc(), Type.NONE);
		newCard.setBlockPos(card.getWidth(), card.getHeight(), card.getColPos(), card.getRowPos(), card.getPagePos());
		
		// Removes by object, then inserts at the given index, so the new card lands where the old
		// one was.
		this.remove(card);
		this.insert(newCard, position);				
		
		savePanelItems();
	}
	
	/**
	 * Add an application to grid
	 * @param position
	 * @param packageName
	 * @param iconId
	 * @param label
	 */
	public void addApp(int position, String packageName, int iconId, String label) {		
		// Same replace-in-place pattern as remove(int): only the card type and its content change,
		// geometry and block function carry over, and the panel is saved.
		AppModel card = getItem(position);	
		
		AppModel newCard = new AppModel(getContext(), card.getFunc(), Type.APP);
		newCard.setAppInfo(packageName, label, iconId);
		newCard.setBlockPos(card.getWidth(), card.getHeight(), card.getColPos(), card.getRowPos(), card.getPagePos());
		
		this.remove(card);
		this.insert(newCard, position);				
		
		savePanelItems();
	}
	
	/**
	 * Add a contact card to grid 
	 * 
	 * @param position
	 * @param contactId
	 * @param contactName
	 * @param contactTel
	 */
	public void addContact(int position, String contactId, String contactName, String contactTel) {
		AppModel card = getItem(position);	
		
		AppModel newCard = new AppModel(getContext(), card.getFunc(), Type.CONTACT);
		newCard.setContactInfo(contactId, contactName, contactTel);
		newCard.setBlockPos(card.getWidth(), card.getHeight(), card.getColPos(), card.getRowPos(), card.getPagePos());
		
		this.remove(card);
		this.insert(newCard, position);				
		
		savePanelItems();
	}
	
	/**
	 * Add a web page card to grid 
	 * 
	 * @param position
	 * @param pageUrl
	 * @param pageTitle
	 */
	public void addWebPage(int position, String pageUrl, String pageTitle) {
		AppModel card = getItem(position);	
		
		AppModel newCard = new AppModel(getContext(), card.getFunc(), Type.WEBPAGE);
		newCard.setWebPageInfo(pageUrl, pageTitle);
		newCard.setBlockPos(card.getWidth(), card.getHeight(), card.getColPos(), card.getRowPos(), card.getPagePos());
		
		this.remove(card);
		this.insert(newCard, position);				
		
		savePanelItems();
	}
	
	/**
	 * No content is set for PHONE, SETTING or TIME cards; getView supplies their icon and text
	 * from resources or the clock.
	 */
	public void addPhone(int position) {
		AppModel card = getItem(position);	
		
		AppModel newCard = new AppModel(getContext(), card.getFunc(), Type.PHONE);
		newCard.setBlockPos(card.getWidth(), card.getHeight(), card.getColPos(), card.getRowPos(), card.getPagePos());
		
		this.remove(card);
		this.insert(newCard, position);				
		
		savePanelItems();
	}
	
	public void addSett(int position) {
		AppModel card = getItem(position);	
		
		AppModel newCard = new AppModel(getContext(), card.getFunc(), Type.SETTING);
		newCard.setBlockPos(card.getWidth(), card.getHeight(), card.getColPos(), card.getRowPos(), card.getPagePos());
		
		this.remove(card);
		this.insert(newCard, position);				
		
		savePanelItems();
	}
	
	public void addTime(int position) {
		AppModel card = getItem(position);	
		
		AppModel newCard = new AppModel(getContext(), card.getFunc(), Type.TIME);
		newCard.setBlockPos(card.getWidth(), card.getHeight(), card.getColPos(), card.getRowPos(), card.getPagePos());
		
		this.remove(card);
		this.insert(newCard, position);				
		
		savePanelItems();
	}
	
	/**
	 * Move current item to alter
	 * 
	 * @param current
	 * @param alter
	 */
	public void rearrange(int current, int alter) {
		// The dragged card's block function chooses the path: NORM cards swap contents directly,
		// all other cards go through swapItems, which re-lays out rows.
		if (getItem(current).getFunc() == BlockFunc.NORM) {
			// Change notifications are suppressed while the list is rebuilt item by item; the
			// single notifyDataSetChanged at the end redraws once.
			this.setNotifyOnChange(false);
			// cache
			ArrayList<AppModel> list_bak = new ArrayList<AppModel>();
			for (int i = 0; i < this.getCount(); i++) {
				list_bak.add(getItem(i));
			}		
			
			AppModel src = list_bak.get(current);
			AppModel dst = list_bak.get(alter);
			
			// Each card keeps its own content but takes the other's column, row and page, so both
			// grid slots keep their coordinates while their contents trade places.
			AppModel card1 = createModel(context, src.getPackageName(), src.getLabel(), src.getIconId(), src.getContactId(), src.getContactName(), src.getContactTel(), src.getPageUrl(), src.getPageTitle(), src.getFunc(), src.getType(), dst.getColPos(), dst.getRowPos(), dst.getPagePos());			
			AppModel card2 = createModel(context, dst.getPackageName(), dst.getLabel(), dst.getIconId(), dst.getContactId(), dst.getContactName(), dst.getContactTel(), dst.getPageUrl(), dst.getPageTitle(), dst.getFunc(), dst.getType(), src.getColPos(), src.getRowPos(), src.getPagePos());								
			
			// Replacing at alter first and then at current keeps both indices valid, since each
			// remove is followed by an add at the same index.
			list_bak.remove(alter);
			list_bak.add(alter, card1);		
			list_bak.remove(current);
			list_bak.add(current, card2);
			// re-arrange list
			this.clear();
			for (int i = 0; i < list_bak.size(); i++) {
				this.add(list_bak.get(i));
			}	
		} else {
			this.setNotifyOnChange(false);
			// cache
			ArrayList<AppModel> list_bak = new ArrayList<AppModel>();
			for (int i = 0; i < this.getCount(); i++) {
				list_bak.add(getItem(i));
			}

			// The adapter is emptied here; swapItems adds the rearranged list back at its end.
			this.clear();
			swapItems(list_bak, current, alter);			
		}		
		savePanelItems();		
		this.notifyDataSetChanged();
	}	
	
	/**
	 * Snapshots the adapter in display order and saves it under the current panel's key; nothing
	 * is written while currentPanel is null.
	 */
	private void savePanelItems() {
		AppModel[] array = new AppModel[this.getCount()];
		for (int i = 0; i < this.getCount(); i++) {
			array[i] = getItem(i);			
		}
		if (currentPanel != null) {
			setPrefArray(context, "PANEL_" + currentPanel.getIdx(), array);
		}
	}
			
	/**
	 * Swaps the cards at current and alter, pulls along the rest of a NORM row, sorts by page, row
	 * and column, then recomputes every card's row and column before appending all cards back to
	 * the adapter.
	 */
	private void swapItems(ArrayList<AppModel> list, int current, int alter) {
		AppModel src = list.get(alter);
		AppModel dst = list.get(current);	
		
		// backup col position
		int col = src.getColPos();		
		// block function of the item at alter
		BlockFunc func = src.getFunc();
		
		// The card from current goes to alter's row and page with column 0; the card from alter
		// goes to current's row and page but keeps its own column.
		AppModel card1 = createModel(context, dst.getPackageName(), dst.getLabel(), dst.getIconId(), dst.getContactId(), dst.getContactName(), dst.getContactTel(), dst.getPageUrl(), dst.getPageTitle(), dst.getFunc(), dst.getType(), 0, src.getRowPos(), src.getPagePos());			
		AppModel card2 = createModel(context, src.getPackageName(), src.getLabel(), src.getIconId(), src.getContactId(), src.getContactName(), src.getContactTel(), src.getPageUrl(), src.getPageTitle(), src.getFunc(), src.getType(), src.getColPos(), dst.getRowPos(), dst.getPagePos());								
		
		list.remove(alter);
		list.add(alter, card1);
		list.remove(current);
		list.add(current, card2);
		
		// check function
		if (func == BlockFunc.NORM) {
			int modifyIdx1 = 0;
			int modifyIdx2 = 0;
			// check position
			switch (col) {
			case 0:
				if (maxColCount == 2) {
					modifyIdx1 = 0;
					modifyIdx2 = alter + 1;
					
				} else if (maxColCount == 3) {
					modifyIdx1 = alter + 2;
					modifyIdx2 = alter + 1;
				}
				break;
			case 1:
				if (maxColCount == 2) {
					modifyIdx1 = 0;
					modifyIdx2 = alter - 1;
				} else if (maxColCount == 3) {
					modifyIdx1 = alter + 1;
					modifyIdx2 = alter - 1;
				}
				
				break;
			case 2:
				if (maxColCount == 3) {
					modifyIdx1 = alter - 1;
					modifyIdx2 = alter - 2;
				}
				
				break;
			}
			// modify
			int row = list.get(current).getRowPos();
			int nPage = list.get(current).getPagePos();
			
			AppModel card3 = list.get(modifyIdx2);
			card3 = createModel(context, card3.getPackageName(), card3.getLabel(), card3.getIconId(), card3.getContactId(), card3.getContactName(), card3.getContactTel(), card3.getPageUrl(), card3.getPageTitle(), card3.getFunc(), card3.getType(), card3.getColPos(), row, nPage);				
			
			// replace modify models
			list.remove(modifyIdx2);
			list.add(modifyIdx2, card3);
			
			// The second neighbour exists only in a 3-column grid; with 2 columns modifyIdx1 is
			// never used.
			if (maxColCount == 3) {
				AppModel card4 = list.get(modifyIdx1);
				card4 = createModel(context, card4.getPackageName(), card4.getLabel(), card4.getIconId(), card4.getContactId(), card4.getContactName(), card4.getContactTel(), card4.getPageUrl(), card4.getPageTitle(), card4.getFunc(), card4.getType(), card4.getColPos(), row, nPage);
				list.remove(modifyIdx1);
				list.add(modifyIdx1, card4);
			}			
		}
		
		// Sorting by page, then row, then column puts cards in grid order before rows are
		// renumbered below.
		Collections.sort(list, new CustomComparator(this));		
					
		// Page of the card handled last; a page change resets the row counting.
		int maxRowOnFunc = 0;
		// row used by normal items; only advances when a new row starts
		int normRow = 0;
		int maxRow = -1;
		
		// update row pos
		for (int i = 0; i < list.size(); i++) {
			// get card info
			AppModel card = list.get(i);
			BlockFunc rFunc = card.getFunc();
			Type rType = card.getType();
			String rPkg = card.getPackageName();
			String rLabel = card.getLabel();
			int rIcon = card.getIconId();
			String rCId = card.getContactId();
			String rCName = card.getContactName();
			String rCTel = card.getContactTel();
			String rCUrl = card.getPageUrl();
			String rCTitle = card.getPageTitle();
			int page = card.getPagePos();
			
			// ****HEADER****
			if (rFunc == BlockFunc.HEADER) {
				// HEADER and FOOTER cards each take a whole row: the next row on the same page, or
				// row 0 when a new page starts, always at column 0.
				if (maxRowOnFunc == page) {
					maxRow++;
				} else {
					maxRow = 0;
				}
				
				list.remove(i);				
				AppModel newCard = createModel(context, rPkg, rLabel, rIcon, rCId, rCName, rCTel, rCUrl, rCTitle, BlockFunc.HEADER, rType, 0, maxRow, page);
				list.add(i, newCard);
				
				maxRowOnFunc = page;
			} 
			// ****FOOTER
			else if (rFunc == BlockFunc.FOOTER) {
				if (maxRowOnFunc == page) {
					maxRow++;
				} else {
					maxRow = 0;
				}
				
				list.remove(i);				
				AppModel newCard = createModel(context, rPkg, rLabel, rIcon, rCId, rCName, rCTel, rCUrl, rCTitle, BlockFunc.FOOTER, rType, 0, maxRow, page);
				list.add(i, newCard);
				
				maxRowOnFunc = page;
			} 
			// ****NORMAL****
			else {
				// Entering a new page resets maxRow to -1, so a row opened there becomes row 0.
				if (maxRowOnFunc != page) {
					maxRow = -1;
				}
				// Columns cycle 0..maxColCount-1; whenever the cycle wraps to 0 a new row opens
				// one below the last used row. E.g. after a header at row 0 with 3 columns, NORM
				// cards get (0,1),(1,1),(2,1),(0,2).
				int nextIdx = nextColumnIndex();
				if (nextIdx == 0) {
					normRow = maxRow + 1;
					maxRow = normRow;
				}
				
				list.remove(i);
				AppModel newCard = createModel(context, rPkg, rLabel, rIcon, rCId, rCName, rCTel, rCUrl, rCTitle, BlockFunc.NORM, rType, nextIdx, normRow, page);
				list.add(i, newCard);
				
				maxRowOnFunc = page;											
			}
		}	
		for (int i = 0; i < list.size(); i++) {
			this.add(list.get(i));
		}			
	}	
		
	/**
	 * Advances the shared counter and wraps it: with maxColCount 3, successive calls return
	 * 0,1,2,0,1,...
	 */
	private int nextColumnIndex() {
		if (columnCounter.get() < maxColCount - 1) {
			columnCounter.incrementAndGet();
		} else {
			columnCounter.set(0);
		}
		return columnCounter.get();
	}
	
	/**
	 * Update items
	 * 
	 * @param current
	 * @param last
	 * @param cardAdapter
	 */
	public void update(int current, int last, AppListAdapter cardAdapter) {
		// Reads the card at current and the card at last, then reinserts each at the index it was
		// read from, and notifies the adapter.
		AppModel cardLast = cardAdapter.getItem(current);
		AppModel cardCurrent = cardAdapter.getItem(last);
		
		cardAdapter.remove(cardLast);
		cardAdapter.insert(cardLast, current);
		
		cardAdapter.remove(cardCurrent);
		cardAdapter.insert(cardCurrent, last);
		
		notifyDataSetChanged();
	}
	
	/**
	 * Swap the items at last and current
	 * 
	 * @param last
	 * @param current
	 * @param cardAdapter
	 */
	public void lastUpdate(int last, int current, AppListAdapter cardAdapter) {
		// Moves the card at last to current and the one at current to last. E.g. [A,B,C], last 0,
		// current 2: A goes to the end giving [B,C,A], then C goes to index 0 giving [C,B,A].
		AppModel cardLast = cardAdapter.getItem(last);
		AppModel cardCurrent = cardAdapter.getItem(current);
		
		cardAdapter.remove(cardLast);
		cardAdapter.insert(cardLast, current);
		
		cardAdapter.remove(cardCurrent);
		cardAdapter.insert(cardCurrent, last);
		
		notifyDataSetChanged();
	}
	
	public void addItem(Context context, ApplicationInfo packInfo, BlockFunc blockFunc, int cardState, int width, int height, int pagePosition, int rowPosition) {
	}
	
	/**
	 * Remove last item
	 */
	public void removeLastItem() {
		// Does nothing on an empty adapter.
		if (getCount() > 0) {
			this.remove(getItem(getCount() - 1));			
		}
	}
	
	public void setDeleteZone(DeleteDropZoneView dzv) {
		deleteZone = dzv;
	}
						
	/**
	 * Returns a fresh app layout for every call unless the recycled view is the delete zone, which
	 * comes back unchanged.
	 */
	private View getAppItemView(View convertView, ViewGroup parent) {
		if (convertView == null) {
        	convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_app, parent, false);    
        } else {
        	// only the delete zone view is passed through, any other view is inflated anew
        	if (convertView != deleteZone) {
        		convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_app, parent, false);
        	}
        }
		return convertView;
	}
	
	/**
	 * Same as getAppItemView but inflates the clock layout used by TIME cards.
	 */
	private View getTimeItemView(View convertView, ViewGroup parent) {
		if (convertView == null) {
        	convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_time, parent, false);    
        } else {
        	// only the delete zone view is passed through, any other view is inflated anew
        	if (convertView != deleteZone) {
        		convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_time, parent, false);
        	}
        }
		return convertView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppModel model = getItem(position);
		View resultView = null;	
		// get card type
		Type type = model.getType();	
		
		ImageView ivIcon = null;
		TextView tvLabel = null;
		
		ImageView ivAlarm = null;
		TextView tvTime = null;
		TextView tvDate = null;
		TextView tvAlarm = null;
		
		String alarm = "";
		Drawable icon;
		
		// decide view by item type
		switch (type) {
			case NONE:
				resultView = getAppItemView(convertView, parent);
				// the delete zone view is returned as is
				if (resultView == deleteZone) return resultView;
				
				icon = getAppIcon(context, model.getPackageName(), model.getIconId());
				ivIcon = (ImageView) resultView.findViewById(R.id.iv_icon); 
				tvLabel = (TextView) resultView.findViewById(R.id.tv_label); 
				
				ivIcon.setImageDrawable(icon);
				// NONE cards show only the icon, from getAppIcon, with the label hidden.
				tvLabel.setVisibility(View.GONE);
				
				break;
			case WIDGET: 				
				resultView = getAppItemView(convertView, parent);
				// the delete zone view is returned as is
				if (resultView == deleteZone) return resultView;
				
				// WIDGET cards show the label view without setting any text or icon.
				tvLabel = (TextView) resultView.findViewById(R.id.tv_label); 
				tvLabel.setVisibility(View.VISIBLE);
				
				break;
			case APP: 
				resultView = getAppItemView(convertView, parent);
				// the delete zone view is returned as is
				if (resultView == deleteZone) return resultView;
				
				icon = getAppIcon(context, model.getPackageName(), model.getIconId());
				ivIcon = (ImageView) resultView.findViewById(R.id.iv_icon); 
				tvLabel = (TextView) resultView.findViewById(R.id.tv_label); 
				
				ivIcon.setImageDrawable(icon);
				tvLabel.setText(model.getLabel());
				tvLabel.setVisibility(View.VISIBLE);
				
				break;
			case AD:
				break;
			case CONTACT: 
				resultView = getAppItemView(convertView, parent);
				// the delete zone view is returned as is
				if (resultView == deleteZone) return resultView;
				
				// Contact cards show the contact's photo, or the system default icon when there is
				// no photo or id.
				icon = getContactPhoto(context, model.getContactId());
				ivIcon = (ImageView) resultView.findViewById(R.id.iv_icon);
				tvLabel = (TextView) resultView.findViewById(R.id.tv_label);
				
				ivIcon.setImageDrawable(icon);
				tvLabel.setText(model.getContactName());
				tvLabel.setVisibility(View.VISIBLE);
				
				break;
			case PHONE: 
				resultView = getAppItemView(convertView, parent);
				// the delete zone view is returned as is
				if (resultView == deleteZone) return resultView;
				
				icon = context.getResources().getDrawable(R.drawable.ic_phone);
				ivIcon = (ImageView) resultView.findViewById(R.id.iv_icon);			
				tvLabel = (TextView) resultView.findViewById(R.id.tv_label);
				
				ivIcon.setImageDrawable(icon);
				tvLabel.setText(context.getString(R.string.item_phone));
				tvLabel.setVisibility(View.VISIBLE);
				
				break;
			case SETTING:
				resultView = getAppItemView(convertView, parent);
				// the delete zone view is returned as is
				if (resultView == deleteZone) return resultView;
				
				icon = context.getResources().getDrawable(R.drawable.ic_setting);
				ivIcon = (ImageView) resultView.findViewById(R.id.iv_icon);
				tvLabel = (TextView) resultView.findViewById(R.id.tv_label);
				
				ivIcon.setImageDrawable(icon);
				tvLabel.setText(context.getString(R.string.item_setting));
				tvLabel.setVisibility(View.VISIBLE);
				
				break;
			case WEBPAGE:
				resultView = getAppItemView(convertView, parent);
				// the delete zone view is returned as is
				if (resultView == deleteZone) return resultView;
				
				icon = context.getResources().getDrawable(R.drawable.ic_browser);
				ivIcon = (ImageView) resultView.findViewById(R.id.iv_icon);
				tvLabel = (TextView) resultView.findViewById(R.id.tv_label);
				
				ivIcon.setImageDrawable(icon);
				tvLabel.setText(model.getPageTitle());
				tvLabel.setVisibility(View.VISIBLE);
				
				break;
			case TIME:
				// Next alarm text is read before inflating; a null or empty value hides both the
				// alarm icon and its text.
				alarm = MyFunc.getNextAlarm(context);
				
				resultView = getTimeItemView(convertView, parent);
				// the delete zone view is returned as is
				if (resultView == deleteZone) return resultView;
				
				ivAlarm = (ImageView) resultView.findViewById(R.id.iv_alarm);
				tvTime = (TextView) resultView.findViewById(R.id.tv_time);
				tvDate = (TextView) resultView.findViewById(R.id.tv_date);
				tvAlarm = (TextView) resultView.findViewById(R.id.tv_alarm);
				
				// Time is formatted as 12-hour with AM/PM in US locale, e.g. "07:05 PM"; the date
				// uses yyyy-MM-dd and the day name follows the default locale.
				SimpleDateFormat fmt24 = new SimpleDateFormat("hh:mm a", Locale.US);
				
				Calendar date = Calendar.getInstance();
				String formatted = fmt24.format(date.getTime());		
				
				SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
				String today = sdf_date.format(date.getTime());
		        String dayOfWeek = new SimpleDateFormat("EEEE", Locale.getDefault()).format(date.getTime());
		        
		        tvTime.setText(formatted);
		        tvDate.setText(today + " " + dayOfWeek);
				
				if (alarm == null || alarm.equals("")) {
					ivAlarm.setVisibility(View.GONE);
					tvAlarm.setVisibility(View.GONE);
				} else {
					tvAlarm.setText(alarm);
					ivAlarm.setVisibility(View.VISIBLE);
					tvAlarm.setVisibility(View.VISIBLE);
				}
				
				break;
		}
		// Only cases that found both an icon and a label get scaled; WIDGET sets the label alone
		// and is skipped.
		if (ivIcon != null & tvLabel != null) {
			applyFontSize(context, ivIcon, tvLabel);
		}
		
		return resultView;
	}	
	
	/**
	 * FONT_SIZE picks one of eight dimension pairs; 0 and any value outside 1..7 use level 0. The
	 * icon size is passed through DisplayConvert.DP2PX and applied to both width and height, the
	 * text size is set directly.
	 */
	private void applyFontSize(Context ctx, ImageView iv, TextView tv) {
		float tvSize = 0.0f;
		float iconSize = 0.0f;
		switch (HomeActivity.FONT_SIZE) {
		case 0:
		default:
			tvSize = ctx.getResources().getDimension(R.dimen.home_font_0);
			iconSize = ctx.getResources().getDimension(R.dimen.home_font_0_icon);
			break;
		case 1:
			tvSize = ctx.getResources().getDimension(R.dimen.home_font_1);
			iconSize = ctx.getResources().getDimension(R.dimen.home_font_1_icon);
			break;
		case 2:
			tvSize = ctx.getResources().getDimension(R.dimen.home_font_2);
			iconSize = ctx.getResources().getDimension(R.dimen.home_font_2_icon);
			break;
		case 3:
			tvSize = ctx.getResources().getDimension(R.dimen.home_font_3);
			iconSize = ctx.getResources().getDimension(R.dimen.home_font_3_icon);
			break;
		case 4:
			tvSize = ctx.getResources().getDimension(R.dimen.home_font_4);
			iconSize = ctx.getResources().getDimension(R.dimen.home_font_4_icon);
			break;
		case 5:
			tvSize = ctx.getResources().getDimension(R.dimen.home_font_5);
			iconSize = ctx.getResources().getDimension(R.dimen.home_font_5_icon);
			break;
		case 6:
			tvSize = ctx.getResources().getDimension(R.dimen.home_font_6);
			iconSize = ctx.getResources().getDimension(R.dimen.home_font_6_icon);
			break;
		case 7:
			tvSize = ctx.getResources().getDimension(R.dimen.home_font_7);
			iconSize = ctx.getResources().getDimension(R.dimen.home_font_7_icon);
			break;		
		}		
		
		iv.getLayoutParams().height = DisplayConvert.DP2PX(ctx, iconSize);
		iv.getLayoutParams().width = DisplayConvert.DP2PX(ctx, iconSize);
		tv.setTextSize(tvSize);
	}
	
	/**
	 * Icon id -1 gives the launcher's own ic_app drawable; 0 gives the system default app icon;
	 * any other id is decoded from the target package's resources, and any failure there falls
	 * back to the system default.
	 */
	public static Drawable getAppIcon(Context context, String packageName, int iconResId) {
		Drawable icon = context.getResources().getDrawable(R.drawable.ic_app);
		
		if (iconResId == -1) {
			return icon;
		} else {
			icon = context.getResources().getDrawable(android.R.drawable.sym_def_app_icon);
			// check icon_id if exist
			if (iconResId != 0) {
				Drawable d = null;
				try {
					PackageManager cpm = context.getPackageManager();
					// Loads the other package's resources so the stored icon id resolves in that
					// package rather than in this app.
					Resources res = cpm.getResourcesForApplication(cpm.getApplicationInfo(packageName, PackageManager.GET_META_DATA));
											
					Bitmap bm = BitmapFactory.decodeResource(res, iconResId);
					
					d = new BitmapDrawable(res, bm);
				} catch (Exception e) {				
					e.printStackTrace();
				}
				
				if (d != null) {
					icon = d;								
				}														
			}
		}
		return icon;		
	}
	
	/**
	 * Parses the id as a long; a non-numeric or null id counts as -1 and yields the system default
	 * icon, as does a contact with no photo stream.
	 */
	public static Drawable getContactPhoto(Context context, String idStr) {		
		Drawable res = null;
		long contactId = -1;
		try {
			contactId = new Long(idStr);
		} catch(NumberFormatException nfe) {
			contactId = -1;
		}
		
		// no id on card
		if (contactId == -1) {
			res = context.getResources().getDrawable(android.R.drawable.sym_def_app_icon);	
		} else {		
			final Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
			final InputStream photoDataStream = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), uri);
			try {
				// no photo
				if (photoDataStream == null) {
					res = context.getResources().getDrawable(android.R.drawable.sym_def_app_icon);					
				} else { 
					// Photo decoding uses RGB_565 and a 1 MB temporary buffer at full size
					// (inSampleSize 1).
					BitmapFactory.Options bfo = new BitmapFactory.Options();
	                bfo.inSampleSize = 1;
	                bfo.inDither = false;
	                bfo.inPurgeable = true;
	                bfo.inInputShareable = true;
	                bfo.inTempStorage = new byte[1024 * 1024];
	                bfo.inPreferredConfig = Bitmap.Config.RGB_565;
	
	                try {
	                     // inNativeAlloc is set by reflection; when the field is not present on
	                     // this platform version the NoSuchFieldException is ignored and decoding
	                     // goes ahead.
	                     BitmapFactory.Options.class.getField("inNativeAlloc").setBoolean(bfo, true);
	                }  
	                catch (IllegalAccessException e) {
	                     e.printStackTrace();
	                }  
	                catch (IllegalArgumentException e) {
	                     e.printStackTrace();
	                }  
	                catch (NoSuchFieldException e) {
	                     //No op
	                }
	
					Bitmap bmp = BitmapFactory.decodeStream(photoDataStream, null, bfo);
					
					res = new BitmapDrawable(context.getResources(), bmp);
										
					// Stream is closed after decoding; an IOException is printed and the drawable
					// already built is still returned.
					photoDataStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} 	
		}		
		return res;
	}
	
	/**
	 * Orders cards for grid layout: by page, then row, then column, ascending; the adapter
	 * reference is stored but compare does not use it.
	 */
	public static class CustomComparator implements Comparator<AppModel> {
		
		final AppListAdapter adapter;
		
		public CustomComparator(AppListAdapter adp) {
			this.adapter = adp;
		}
		
		@Override
		public int compare(AppModel card1, AppModel card2) {
			// compare page position first
			int c = Integer.valueOf(card1.getPagePos()).compareTo(Integer.valueOf(card2.getPagePos()));
			
			if (c == 0) {
				// compare by row
				c = Integer.valueOf(card1.getRowPos()).compareTo(Integer.valueOf(card2.getRowPos()));
				// compare by col position
				if (c == 0) {
					c = Integer.valueOf(card1.getColPos()).compareTo(Integer.valueOf(card2.getColPos()));
				}
			}		
			return c;
		}
	}
}
