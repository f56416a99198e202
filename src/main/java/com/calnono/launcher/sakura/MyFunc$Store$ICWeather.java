package com.calnono.launcher.sakura;

/**
 * Store listing addresses for one app; each field names the store that hosts the listing.
 */
public interface MyFunc$Store$ICWeather  {
	
	public static final String
	
	    Google            = "https://play.google.com/store/apps/details?id=com.iczone.globalweather",
	    GetJar            = "",
	    Mobango 		  = "http://www.mobango.com/ic-weather/?cid=1916509&catid=11&frompage=search",
	    OperaMobileStore  = "http://apps.opera.com/zh_tw/ic_weather.html";   		
}
