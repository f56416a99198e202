package com.calnono.launcher.sakura;

/**
 * Store listing addresses for one app; each field names its store.
 */
public interface MyFunc$Store$WenWangGua { 
	
	public static final String 	

	    Google            = "https://play.google.com/store/apps/details?id=com.presage.wenwanggua",
	    GetJar            = "http://www.getjar.mobi/mobile/839686/Wen-Wang-Gua-for-google-nexus-one/",
	    OperaMobileStore  = "http://apps.opera.com/zh_tw/wen_wang_gua.html";
}
