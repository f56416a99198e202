package com.calnono.launcher.sakura;

/**
 * Store listing addresses for one app; each field names the store that hosts the listing.
 */
public interface MyFunc$Store$ICWeather_Widget_Classic {
	
	public static final String
	
    	Google            = "https://play.google.com/store/apps/details?id=com.iczone.icweather.widget.classic",
    	GetJar            = "",
    	Mobango 		  = "http://www.mobango.com/ic-weather-widget-classic/?cid=1916508&catid=11&frompage=search",
    	OperaMobileStore  = "http://apps.opera.com/zh_tw/ic_weather_widget_classic.html";   		

}
