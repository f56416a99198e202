/*
 * Binds a list of maps to rows inflated from R.layout.menu_list_item, each row showing an icon and
 * a title. The constructor fixes which map keys and view ids are used. getView reuses a recycled
 * row through the MenuListViewHolder stored as its tag, then fills that holder from the map at the
 * requested position.
 */
package com.calnono.launcher.sakura;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

public class MenuListAdapter extends BaseAdapter{

	private ArrayList<Map<String, Object>> items;
	private Context context;
	private String[] keys;
	private int[] viewIds;
	private LayoutInflater inflater;
	private MenuListViewHolder holder;
	
	/**
	 * Only the first two entries of from and viewIds are read: from[0] names an Integer drawable
	 * resource, from[1] a String title, viewIds[0] an ImageView and viewIds[1] a TextView. Both
	 * arrays are copied, while items stays the caller's own list.
	 */
	public MenuListAdapter(Context c, ArrayList<Map<String, Object>> items, int resourceId, String from[], int[] viewIds) {
		this.items = items;
		context = c;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		keys = new String[from.length];
		this.viewIds = new int[viewIds.length];
		System.arraycopy(from, 0, keys, 0, from.length);
		System.arraycopy(viewIds, 0, this.viewIds, 0, viewIds.length);
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView != null) {
			holder = (MenuListViewHolder)convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.menu_list_item, null);
			holder = new MenuListViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(viewIds[0]);
			holder.title = (TextView) convertView.findViewById(viewIds[1]);
			convertView.setTag(holder);
		}
		Map<String, Object> app = items.get(position);
		if(app != null) {
			int icon = (Integer) app.get(keys[0]);
			String title = (String) app.get(keys[1]);
			// If the icon id is not a valid resource, the title and font size are skipped as well,
			// so a recycled row keeps its previous text.
			try { 
				holder.icon.setBackgroundResource(icon);
				holder.title.setText(title);
				PickerListAdapter.setFontSize(context, holder.icon, holder.title);
				
			} catch (Resources.NotFoundException e) {}
		}
		return convertView;
	}

}
