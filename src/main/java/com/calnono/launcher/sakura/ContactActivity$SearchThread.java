package com.calnono.launcher.sakura;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ContactActivity$SearchThread extends Thread {

        private String keyword;
        private boolean matchOnly;
        private ArrayList<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
        final ContactActivity activity;

        boolean skip;

        public ContactActivity$SearchThread(ContactActivity activity, boolean skip, String keyword, boolean matchOnly) {
            super();
            this.activity = activity;

            this.skip=skip;
            this.keyword = keyword;
            this.matchOnly = matchOnly;
        }

        public void run(){
        	
    		if(!skip){

                results = searchContacts(results, keyword);
				Log.e("getData", results.size() +" xxxxxxxxx");

                //送出結果
                ArrayList arylist = new ArrayList();
                arylist.add(results);
                Bundle data = new Bundle();
                data.putParcelableArrayList("rst", arylist);
                Message msg = new Message();
                msg = activity.handler.obtainMessage();
                msg.what = 1;
                msg.setData(data);
                if(!skip) activity.handler.sendMessage(msg);


    		}
    	}
        
        private ArrayList<Map<String, Object>> searchContacts(ArrayList<Map<String, Object>> list, String keyword){
            try{
            
                Cursor phones = activity.queryContacts();
    
                while (phones.moveToNext()){
                	
                    String id = phones.getString(phones.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = phones.getString(phones.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
    
                    String phoneNumber = "";
                    String phoneStr = phones.getString(phones.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    if (phoneStr.equalsIgnoreCase("1"))
                    {
                    	Cursor person = activity.getContentResolver().query(
                    		ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
                    		null, 
                    		ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    		new String[] {id},
                			null
                		); 
                    	
						if (person.moveToFirst()) {
		                	int columnNumber = person.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
		                	phoneNumber = person.getString(columnNumber);
						} 
						
						person.close();
                    }
                                                
                    if(!matchOnly || name.toLowerCase().contains(keyword.toLowerCase())){

	                	Map<String, Object> item = new HashMap<String, Object>();
	            		item.put("type", AppModel$Type.CONTACT);
	            		item.put("contactID", id);
	            		item.put("contactName", name);
	            		item.put("contactTel", phoneNumber);
	            		
	            		list.add(item);

                    }
                }
                
                phones.close();
                
            }
            catch(Exception e){ }
            
            return list;
        } 

    }
