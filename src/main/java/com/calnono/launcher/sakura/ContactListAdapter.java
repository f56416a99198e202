/*
 * Adapter that shows contact rows from a list of maps. It reads the id, name and phone under keys
 * the caller gives and draws them into view ids the caller gives. Rows are reused through a view
 * holder stored in each view's tag. The list is kept by reference, so a caller that swaps in
 * another list has to build a new adapter.
 */
package com.calnono.launcher.sakura;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

public class ContactListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private ArrayList<Map<String, Object>> items;
        private Context context;
        private int[] viewIds;
        private String[] keys;
        /**
         * Shared across calls, so it is only meaningful inside the getView call that just set it.
         */
        private ContactListViewHolder holder;

        /**
         * The key and id arrays are copied, so later edits to the caller's arrays have no effect.
         * They pair up by index, and getView reads indexes 0 to 2, so each array needs at least
         * three entries.
         */
        public ContactListAdapter(Context context, ArrayList<Map<String, Object>> items, int resource, String[] form, int[] to) {
            this.items=items;
            this.context = context;
            this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.keys = new String[form.length];
            this.viewIds = new int[to.length];
            System.arraycopy(form, 0, this.keys, 0, form.length);
            System.arraycopy(to, 0, this.viewIds, 0, to.length);
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {        	
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids are not stable when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled row already carries its holder in its tag, so the three findViewById
            // lookups run only when a row is first inflated.
            if (convertView != null) {
                holder = (ContactListViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.contact_list_item, null);
                holder = new ContactListViewHolder(this);
                holder.icon = (ImageView) convertView.findViewById(viewIds[0]);
                holder.name = (TextView) convertView.findViewById(viewIds[1]);
                holder.phone = (TextView) convertView.findViewById(viewIds[2]);
                
                convertView.setTag(holder);
            }
            
    		Map<String, Object> item = items.get(position);
    		
    		// A null entry leaves the row's views untouched, so a recycled row keeps showing the
    		// previous contact.
    		if(item != null){
	        	
            	//取得對應的聯絡人資料
	            String contactId = (String)item.get(keys[0]);
	            // Each value must be a String or absent (which gives null), otherwise the cast
	            // throws ClassCastException.
	            String contactName = (String)item.get(keys[1]);
	            String contactTel = (String)item.get(keys[2]);

	            //取得大頭照
	    		Drawable bitmap = AppListAdapter.getContactPhoto(context, contactId);
	            // set background image/drawable
	    		holder.icon.setBackgroundDrawable(bitmap);
                holder.name.setText(contactName);
                holder.phone.setText(contactTel);
		        		
		        //字型縮放
	            PickerListAdapter.setFontSize(context, holder.icon, holder.name);
            
            }  
            
            return convertView;
        }
    }
