package com.calnono.launcher.sakura;

/**
 * Store listing addresses for one app, with one field per store.
 */
public interface MyFunc$Store$ICWeather_Pro {
	
	public static final String

    	Google            = "https://play.google.com/store/apps/details?id=com.iczone.icsomething",
    	GetJar            = "",
    	Mobango 		  = "",
    	OperaMobileStore  = "";   		
}
