package com.calnono.launcher.sakura;

/**
 * Store listing addresses for one app, with one field per store.
 */
public interface MyFunc$Store$ICWeather_Widget_Black {
	
	public static final String
	
    	Google            = "https://play.google.com/store/apps/details?id=com.iczone.icsomething.widget.black",
    	GetJar            = "",
    	Mobango 		  = "",
    	OperaMobileStore  = "";   		

}
