/*
 * Holds one launcher tile: its role (normal, header or footer), its content type, the app, contact
 * or web page details for that type, and its pixel size and grid position on a page. The
 * @SerializedName keys set the JSON names Gson uses for these fields, so changing a key changes
 * the stored format. Each set*Info method fills only its own group of fields and leaves the other
 * groups at their defaults. getRectByPosition turns the size and grid fields into a screen
 * rectangle, with pages laid side by side.
 */
package com.calnono.launcher.sakura;

import android.content.Context;
import android.graphics.Rect;

import com.google.gson.annotations.SerializedName;

public class AppModel {
	
	@SerializedName("func")
	private AppModel.BlockFunc func;
	
	@SerializedName("type")
	private AppModel.Type type;
	
	@SerializedName("appPkgName")
	private String packageName = "";
	
	@SerializedName("appLabel")
	private String label= "";
	
	/**
	 * Stays -1 until setAppInfo supplies an id.
	 */
	@SerializedName("appIconId")
	private int iconId = -1;
	
	@SerializedName("contactName")
	private String contactName= "";

	@SerializedName("contactTel")
	private String contactTel= "";
	
	/**
	 * Defaults to the string "-1" rather than null, so reading it before setContactInfo still
	 * gives a non-null value.
	 */
	@SerializedName("contactID")
	private String contactId="-1";
	
	@SerializedName("pageUrl")
	private String pageUrl= "";
	
	@SerializedName("pageTitle")
	private String pageTitle= "";
	
	@SerializedName("width")
	private int width;

	@SerializedName("height")
	private int height;
	
	@SerializedName("colPos")
	private int colPos;
	
	@SerializedName("rowPos")
	private int rowPos;
	
	@SerializedName("pagePos")
	private int pagePos;
	
	private Context context;

	/**
	 * Only the role and the type are set here. The detail and position fields keep their defaults
	 * until the matching setter runs.
	 */
	public AppModel(Context context, AppModel.BlockFunc func, AppModel.Type type){
		this.context = context;
		this.func = func;
		this.type = type;
	}
	
    public void setAppInfo(String packageName, String label, int iconId){
		this.packageName = packageName;
		this.label = label;
		this.iconId = iconId;
    }
    
    public void setContactInfo(String contactId, String contactName, String contactTel){
		this.contactId = contactId;
		this.contactName = contactName;
		this.contactTel = contactTel;
    }
    
    public void setWebPageInfo(String pageUrl, String pageTitle){
		this.pageUrl = pageUrl;
		this.pageTitle = pageTitle;
    }
    
    /**
     * width and height are in pixels, because getRectByPosition adds them straight to pixel
     * coordinates. colPos, rowPos and pagePos count grid cells and pages.
     */
    public void setBlockPos(int width, int height, int colPos, int rowPos, int pagePos){
		this.width = width;
		this.height = height;
		this.colPos = colPos;
		this.rowPos = rowPos;
		this.pagePos = pagePos;
    }

    //依位置計算物件在畫面上的範圍
    public Rect getRectByPosition(Context context) {
    	
		//物件之間的間隔
		int padding = DisplayConvert.DP2PX(context, 5);
		
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;  
		int pageWidth = (int)context.getResources().getDimension(R.dimen.page_size);
		
		// Pages sit one screen width apart, with the page_size dimension used as the outer margin
		// on both axes. Tiles step by their own size plus the padding. Example: page_size 20px,
		// screen 1080px, pagePos 1, width 100, padding 10px and colPos 2 give left = 20 + 1080 +
		// 220 = 1320. With rowPos 1 and height 100, top = 20 + 110 = 130, so the rect is
		// (1320,130)-(1420,230).
		int left =  pageWidth +  screenWidth * pagePos + (width + padding) * colPos;
	    int top = pageWidth + (height + padding) * rowPos;
    	
	    return new Rect(left, top, left + width, top + height);
    	
    }
	
	/*--------------------------------------------------------------------------------
	 * public functions
	 --------------------------------------------------------------------------------*/

	public AppModel.BlockFunc getFunc(){
		return func;
	}
	
	public AppModel.Type getType(){
		return type;
	}

	public String getPackageName(){
		return this.packageName;
	}
	
	public String getLabel(){
		return this.label;
	}

	public int getIconId(){
		return this.iconId;
	}
	
	public String getContactName(){
		return this.contactName;
	}

	public String getContactTel(){
		return this.contactTel;
	}

	public String getContactId(){
		return this.contactId;
	}

	public String getPageUrl(){
		return this.pageUrl;
	}

	public String getPageTitle(){
		return this.pageTitle;
	}

	public int getWidth(){
		return this.width;
	}
	
	public int getHeight(){
		return this.height;
	}

	public int getColPos(){
		return this.colPos;
	}
	
	public int getRowPos(){
		return this.rowPos;
	}
	
	public int getPagePos(){
		return this.pagePos;
	}

	public void setLabel(String label){
		this.label = label;
	}
	
	public void setFunc(AppModel.BlockFunc func){
		this.func = func;
	}
	
	public void setWidth(int width){
		this.width = width;
	}
	
	public void setHeight(int height){
		this.height = height;
	}

	public void setColPos(int colPos){
		this.colPos = colPos;
	}
	
	public void setRowPos(int rowPos){
		this.rowPos = rowPos;
	}
	
	public void setPagePos(int pagePos){
		this.pagePos = pagePos;
	}

	/**
	 * The stored values 0–9 follow declaration order, so getVal equals ordinal() for every
	 * constant. Gson writes the constant name, not this value.
	 */
	public static enum Type{
		NONE(0), TIME(1), PHONE(2), APP(3), CONTACT(4), WEBPAGE(5), SETTING(6), AD(7), WIDGET(8), TEST(9);

		private int value;

		private Type(int value){
			this.value = value;
		}

		public int getVal(){
			return this.value;
		}
	}

	/**
	 * Its values 0–2 also follow declaration order.
	 */
	public static enum BlockFunc {

		NORM(0), HEADER(1), FOOTER(2);	
	  
		private int funcVal;
	  
		BlockFunc(int funcVal){
			this.funcVal = funcVal;
		}
  
		public int getFuncVal(){
			return this.funcVal;
		}	
	}
}
