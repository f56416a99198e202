package com.calnono.launcher.sakura;

/**
 * Store listing address for one app; only one store is listed.
 */
public interface MyFunc$Store$SakuraLauncher { 
	public static final String 	
    Google            = "https://play.google.com/store/apps/details?id=com.calnono.launcher.sakura";
}
