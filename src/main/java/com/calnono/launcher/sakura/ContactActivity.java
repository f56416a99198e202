/*
 * Lists the device's contacts, each with its first phone number, so the user can pick one, and
 * carries a search box. onCreate binds an empty list and starts a SearchThread, which scans every
 * contact off the UI thread. The thread posts the list to the activity's handler as message 1. The
 * two Append methods bind the ListView to a new adapter, either over contacts or over a fresh copy
 * of fullList. queryContacts is shared with the thread, and the thread reaches the handler through
 * the activity reference it holds.
 */
package com.calnono.launcher.sakura;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class ContactActivity extends Activity{	

	/**
	 * The source position from the launching intent, or 0 when the intent has no "srcPos" extra.
	 */
	int srcPos;
	private Context context;
	String query = "";
	/**
	 * contacts is the list the current adapter shows. fullList is the source that AppendFullList
	 * copies from.
	 */
	ArrayList<Map<String, Object>> contacts, fullList;
	RelativeLayout loadingLayout;

    public static int requestCode = 1;

    private ListView listView;

	private TextWatcher searchWatcher = new ContactSearchWatcher(this);
	private static final Comparator<Map<String, Object>> contactComparator =  new TitleCollatorComparator();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//先隱藏標題
    	requestWindowFeature(Window.FEATURE_NO_TITLE);

    	// Comes after requestWindowFeature, because window features must be requested before
    	// content is added.
    	setContentView(R.layout.contact);

    	context = this;
    	
    	//取得來源位置
    	srcPos = getSrcPos();

		loadingLayout = (RelativeLayout)findViewById(R.id.loading_layout);
		
		//設定搜尋輸入框
		EditText etext = (EditText)findViewById(R.id.search_box);
	    etext.addTextChangedListener(searchWatcher);
	    
	    contacts = new ArrayList<Map<String, Object>>();
        ContactListAdapter adapter = new ContactListAdapter(
                context,
                contacts,
                R.layout.contact_list_item,
                new String[] {"contactID", "contactName", "contactTel"},
                new int[] {R.id.app_icon, R.id.contact_name, R.id.contact_tel}
        );

	    listView = ((ListView)this.findViewById(R.id.app_list));
	    listView.setAdapter(adapter);
	    listView.setOnItemClickListener(new ContactItemClickListener(this));
	    
	    // skip=false, an empty keyword and matchOnly=false load every contact unfiltered. The
	    // results arrive later through the handler, which is why the list starts empty.
	    new ContactActivity.SearchThread(this, false, "", false).start();

		// The loading layout may be missing from the layout, hence the null check. It is made
		// visible while the scan runs.
		if (loadingLayout != null)
			loadingLayout.setVisibility(View.VISIBLE);

	}

    /**
     * This field initializer runs when the activity is constructed, so the handler already exists
     * when onCreate starts the thread that posts to it.
     */
    Handler handler = new ContactSearchHandler(this);
	
	private int getSrcPos(){
	    Bundle bundle = getIntent().getExtras();
	    
	    //先檢查是否有來源資料
		int tmpSrcPos = 0;
	    // getExtras is null when the intent has no extras, so the bundle is checked before the key
	    // is read.
	    if(bundle != null && bundle.containsKey("srcPos"))
	        tmpSrcPos = getIntent().getIntExtra("srcPos", 0);

    	return tmpSrcPos;
	}	
	
	/*--------------------------------------------------------------------------------
	 * public functions
	 --------------------------------------------------------------------------------*/

	public void AppendList(){
		//刷新分頁
        ContactListAdapter adapter = new ContactListAdapter(
                context,
                contacts,
                R.layout.contact_list_item,
                new String[] {"contactID", "contactName", "contactTel"},
                new int[] {R.id.app_icon, R.id.contact_name, R.id.contact_tel}
        );
        // A new adapter is built because each adapter keeps the list reference it was given.
        listView.setAdapter(adapter);
	}

	/**
	 * Copies fullList into a new contacts list, so later changes to contacts leave fullList
	 * untouched. fullList must be non-null here, or the ArrayList copy constructor throws
	 * NullPointerException.
	 */
	public void AppendFullList(){
		//刷新分頁
		contacts = new ArrayList<Map<String, Object>>(fullList);

		ContactListAdapter adapter = new ContactListAdapter(
				context,
				contacts,
				R.layout.contact_list_item,
				new String[] {"contactID", "contactName", "contactTel"},
				new int[] {R.id.app_icon, R.id.contact_name, R.id.contact_tel}
		);
		listView.setAdapter(adapter);
	}

	/**
	 * managedQuery ties the cursor to this activity's lifecycle. It returns id, display name and
	 * has-phone flag for all contacts, sorted by name with locale-aware collation.
	 */
	final Cursor queryContacts( ) {
		@SuppressWarnings("deprecation")
		final Cursor results = managedQuery(ContactsContract.Contacts.CONTENT_URI,
				new String[]{
						ContactsContract.Contacts._ID,
						ContactsContract.Contacts.DISPLAY_NAME,
						ContactsContract.Contacts.HAS_PHONE_NUMBER
				},
				null, null,
				ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC"
		);
		return results;
	}

	/**
	 * Static, so it holds the activity only through the explicit field rather than an implicit
	 * outer reference.
	 */
	public static class SearchThread extends Thread {

	        private String keyword;
	        private boolean matchOnly;
	        private ArrayList<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
	        final ContactActivity activity;

	        /**
	         * When skip is true, run does nothing and posts no message.
	         */
	        boolean skip;

	        public SearchThread(ContactActivity activity, boolean skip, String keyword, boolean matchOnly) {
	            super();
	            this.activity = activity;

	            this.skip=skip;
	            this.keyword = keyword;
	            this.matchOnly = matchOnly;
	        }

	        public void run(){
        	
	    		if(!skip){

	                // results starts as this thread's own empty list. searchContacts fills that
	                // same list and returns it.
	                results = searchContacts(results, keyword);
					Log.e("getData", results.size() +" xxxxxxxxx");

	                //送出結果
	                ArrayList arylist = new ArrayList();
	                // The contact list travels as element 0 of an outer list stored under "rst",
	                // so the receiver must unwrap it.
	                arylist.add(results);
	                Bundle data = new Bundle();
	                data.putParcelableArrayList("rst", arylist);
	                Message msg = activity.handler.obtainMessage();
	                // what = 1 tells the handler that a finished search result is attached.
	                msg.what = 1;
	                msg.setData(data);
	                if(!skip) activity.handler.sendMessage(msg);


	    		}
	    	}
        
	        /**
	         * A contact whose HAS_PHONE_NUMBER is "1" triggers a second query on the phone table
	         * for its id. Only the first number found is kept, and any other contact gets "". A
	         * full scan therefore runs one extra query for each contact that has a number.
	         */
	        private ArrayList<Map<String, Object>> searchContacts(ArrayList<Map<String, Object>> list, String keyword){
	            try{
            
	                Cursor phones = activity.queryContacts();
    
	                while (phones.moveToNext()){
                	
	                    String id = phones.getString(phones.getColumnIndex(ContactsContract.Contacts._ID));
	                    String name = phones.getString(phones.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
    
	                    String phoneNumber = "";
	                    String phoneStr = phones.getString(phones.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
	                    // The flag is read as a string, and only "1" triggers the phone lookup.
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
                                                
	                    // && binds tighter than ||, so when matchOnly is false every contact is
	                    // added. When it is true, only non-null names that contain the keyword,
	                    // ignoring case, pass. For example, keyword "An" matches "Joanna" because
	                    // "joanna".contains("an").
	                    if(!matchOnly || name != null && name.toLowerCase().contains(keyword.toLowerCase())){

		                	Map<String, Object> item = new HashMap<String, Object>();
		            		item.put("type", AppModel.Type.CONTACT);
		            		item.put("contactID", id);
		            		item.put("contactName", name);
		            		item.put("contactTel", phoneNumber);
	            		
		            		list.add(item);

	                    }
	                }
                
	                phones.close();
                
	            }
	            catch(Exception e){ e.printStackTrace(); }
            
	            // Any exception ends the scan early, but the items added before it are still
	            // returned and posted.
	            return list;
	        } 

	    }
}
