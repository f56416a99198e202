package com.calnono.launcher.sakura;

/**
 * Built once from MyFunc.KEY_CUS when this interface is initialized.
 */
public interface MyFunc$API_CUS {
	public static final String GCM_TEST = "http://192.168.1.5/gcm/gcm_register.php";
	public static final String GCM      = "http://push.example/gcm_" + MyFunc.KEY_CUS + "/gcm_register.php";
	public static final String GCM_SEND = "http://push.example/gcm_" + MyFunc.KEY_CUS + "/gcm_send.php";
}
