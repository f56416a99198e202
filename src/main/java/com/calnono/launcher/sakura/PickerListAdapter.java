/*
 * Feeds a list of app entries to a list view: each row's map supplies a package, an icon resource
 * and a label, which getView binds into an inflated picker_list_item row holding an icon and a
 * title. The constructor copies the key and view-id arrays, and getView reads keys[0..2] and
 * viewIds[0..1] by position, so both arrays must keep that order. setFontSize is static, so it can
 * size any icon and text pair from HomeActivity.FONT_SIZE without an adapter instance.
 */
package com.calnono.launcher.sakura;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

public class PickerListAdapter extends BaseAdapter {
	 
	private Context context;
	private LayoutInflater inflater;
	
	/**
	 * Map keys in fixed order: package name, icon resource id (read as an Integer), label text.
	 */
	private String[] keys;
	/**
	 * View ids in fixed order: the icon ImageView, then the title TextView.
	 */
	private int[] viewIds;
	
	private ArrayList<Map<String, Object>> data;
	private PickerListViewHolder holder;


	public PickerListAdapter(Context context,
			ArrayList<Map<String, Object>> listDatas, int row,
			final String[] key, final int[] id) {
		data = listDatas;
		this.context = context;

		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Copies are taken so later changes to the caller's arrays do not alter the lookups in
		// getView.
		keys = new String[key.length];
		viewIds = new int[id.length];
		
		System.arraycopy(key, 0, keys, 0, key.length);
		System.arraycopy(id, 0, viewIds, 0, id.length);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as the id, so ids stay tied to an entry only while data keeps its
		// order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its holder as its tag, which saves repeating the
		// findViewById lookups.
		if (convertView != null) {
			holder = (PickerListViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.picker_list_item,null);
			holder = new PickerListViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(viewIds[0]);
			holder.title = (TextView) convertView.findViewById(viewIds[1]);

			convertView.setTag(holder);
		}

		Map<String, Object> map = data.get(position);
		// A null entry leaves the row as inflated, or showing whatever a recycled row last held.
		if (map != null) {
			String pkg = (String) map.get(keys[0]);
			// Unboxing throws NullPointerException if the map has no icon entry.
			int res = (Integer) map.get(keys[1]);
			String txt = (String) map.get(keys[2]);

			// If the icon resource is not found, the exception also skips the label and sizing, so
			// the row keeps its previous or blank content.
			try {
				Drawable icon = AppListAdapter.getAppIcon(context, pkg, res);
				holder.icon.setBackgroundDrawable(icon);
				holder.title.setText(txt);
				setFontSize(context, holder.icon, holder.title);
			} catch (Resources.NotFoundException e) {
			}
		}
		return convertView;
	}

	/**
	 * Sizes the icon and the text according to {@code HomeActivity.FONT_SIZE}.
	 */
	public static void setFontSize(Context context, ImageView icon, TextView text) {
		
		// Size 0 is the fallback: any FONT_SIZE outside 1 to 7 keeps these values, e.g. 9 falls to
		// default and uses home_font_0.
		int iconSize = R.dimen.home_font_0_icon;
		int textSize = R.dimen.home_font_0;
		
		switch (HomeActivity.FONT_SIZE) {
		case 1:
			textSize = R.dimen.home_font_1;
			iconSize = R.dimen.home_font_1_icon;
			break;
		case 2:
			textSize = R.dimen.home_font_2;
			iconSize = R.dimen.home_font_2_icon;
			break;
		case 3:
			textSize = R.dimen.home_font_3;
			iconSize = R.dimen.home_font_3_icon;
			break;
		case 4:
			textSize = R.dimen.home_font_4;
			iconSize = R.dimen.home_font_4_icon;
			break;
		case 5:
			textSize = R.dimen.home_font_5;
			iconSize = R.dimen.home_font_5_icon;
			break;
		case 6:
			textSize = R.dimen.home_font_6;
			iconSize = R.dimen.home_font_6_icon;
			break;
		case 7:
			textSize = R.dimen.home_font_7;
			iconSize = R.dimen.home_font_7_icon;
			break;
		default:
			break;
		}

		// Both sides use the same dimension, so the icon stays square; the existing layout params
		// are changed in place.
		icon.getLayoutParams().height = DisplayConvert.DP2PX(context, context.getResources().getDimension(iconSize));
		icon.getLayoutParams().width = DisplayConvert.DP2PX(context, context.getResources().getDimension(iconSize));
		
		text.setTextSize(context.getResources().getDimension(textSize));
	}
}
