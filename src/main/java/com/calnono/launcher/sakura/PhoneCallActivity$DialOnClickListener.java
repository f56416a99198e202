package com.calnono.launcher.sakura;

import android.view.View;

public class PhoneCallActivity$DialOnClickListener implements android.view.View.OnClickListener 
{
    final PhoneCallActivity activity;
    String digit;

    public PhoneCallActivity$DialOnClickListener( PhoneCallActivity activity, String digit )
    {
        this.activity = activity;
        this.digit = digit;
    }

    @Override
    public void onClick( View v ) {

		// Gives a 50 ms vibration on each key press.
		MyFunc.setVibrate( activity.context, 50 );
        
        String orig = activity.input.getText().toString().trim();
        // Moving the cursor to the end makes the insert below append the character; the length
        // filter drops anything past maxLength.
        activity.input.setSelection( orig.length() );
        String phonenumber;
        if( orig.length() < activity.maxLength ) {
			phonenumber = orig + this.digit;
 		}
        int start_pos = activity.input.getSelectionStart();
        activity.input.getText().insert( start_pos, digit );
    }
	
	
}
