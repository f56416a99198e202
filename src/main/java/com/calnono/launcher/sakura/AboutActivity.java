/*
 * Shows the about screen full-screen without a title bar, filling its three text views with the
 * app name, the version name when one is found, and the credit text from resources.
 */
package com.calnono.launcher.sakura;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class AboutActivity extends Activity {
    public Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
		
		//先隱藏狀態
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        //先隱藏標題
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	
    	// The content view is set only after both window settings, because requestWindowFeature
    	// must run before any content is added to the window.
    	setContentView(R.layout.about);

        context = this;
    	
        //app名稱
    	TextView tv_app = (TextView)findViewById(R.id.tv_app);
        String title = getString(R.string.app_name);
        tv_app.setText(title);   
        
        //版本號
        String version = MyFunc.getVersionName(context);
        TextView tv_ver = (TextView)findViewById(R.id.tv_version);
        // When the version lookup gives null, the version view keeps whatever text the layout
        // gives it.
        if(version != null)
        	tv_ver.setText("Version " + version);
        
        //版權資訊
        TextView tv_credit = (TextView)findViewById(R.id.tv_credit);
        tv_credit.setText(getString(R.string.about_credit));
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        
        // This only asks the VM for a garbage collection, and the VM may ignore the request.
        System.gc();
	}	
}
