/*
 * A dial-pad screen. The number field is capped at maxLength characters and reformatted as a phone
 * number as it changes. Twelve keypad buttons each append one character, and the contact, dial and
 * backspace buttons get listeners that receive this activity. Those listeners reach the field and
 * the context through the package-visible fields, which onCreate sets before any click can arrive.
 */
package com.calnono.launcher.sakura;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

public class PhoneCallActivity extends Activity 
{
	/**
	 * Set to this in onCreate, and used by the key listeners for vibration.
	 */
	Context context;
    EditText input;
    /**
     * The length filter below enforces it for both typed and inserted characters.
     */
    int maxLength = 30;
    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate( savedInstanceState );
        requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView( R.layout.phone_page );
        
		context = this;
		
        input = ( EditText ) this.findViewById( R.id.et_number );
        input.setFilters( new InputFilter[]{ new InputFilter.LengthFilter( maxLength ) } );
        // The formatting watcher may insert separators such as spaces or dashes, and these also
        // count toward the 30-character limit.
        input.addTextChangedListener( new PhoneNumberFormattingTextWatcher() );
    
        ImageButton backspaceButton      = ( ImageButton ) findViewById( R.id.backspace_button );
        ImageButton backspaceClickButton = ( ImageButton ) findViewById( R.id.backspace_click_button);
        Button dialButton                = ( Button ) findViewById( R.id.dial_button ); 
        Button contactButton             = ( Button ) findViewById( R.id.contact_button ); 

        Button digit_0                   = ( Button ) findViewById( R.id.digit_button_zero );
        Button digit_1                   = ( Button ) findViewById( R.id.digit_button_one );
        Button digit_2                   = ( Button ) findViewById( R.id.digit_button_two);
        Button digit_3                   = ( Button ) findViewById( R.id.digit_button_three );
        Button digit_4                   = ( Button ) findViewById( R.id.digit_button_four );
        Button digit_5                   = ( Button ) findViewById( R.id.digit_button_five );
        Button digit_6                   = ( Button ) findViewById( R.id.digit_button_six );
        Button digit_7                   = ( Button ) findViewById( R.id.digit_button_seven );
        Button digit_8                   = ( Button ) findViewById( R.id.digit_button_eight );
        Button digit_9                   = ( Button ) findViewById( R.id.digit_button_nine );
        // The star and hash keys keep the digit_ naming as digit_10 and digit_11, and insert "*"
        // and "#".
        Button digit_10                  = ( Button ) findViewById( R.id.digit_button_star );
        Button digit_11                  = ( Button ) findViewById( R.id.digit_button_sharp );

        digit_0.setOnClickListener( new DialOnClickListener( this, "0" ) );
        digit_1.setOnClickListener( new DialOnClickListener( this, "1" ) );
        digit_2.setOnClickListener( new DialOnClickListener( this, "2" ) );
        digit_3.setOnClickListener( new DialOnClickListener( this, "3" ) );
        digit_4.setOnClickListener( new DialOnClickListener( this, "4" ) );
        digit_5.setOnClickListener( new DialOnClickListener( this, "5" ) );
        digit_6.setOnClickListener( new DialOnClickListener( this, "6" ) );
        digit_7.setOnClickListener( new DialOnClickListener( this, "7" ) );
        digit_8.setOnClickListener( new DialOnClickListener( this, "8" ) );
        digit_9.setOnClickListener( new DialOnClickListener( this, "9" ) );
        digit_10.setOnClickListener( new DialOnClickListener( this, "*" ) );
        digit_11.setOnClickListener( new DialOnClickListener( this, "#" ) );
        
        contactButton.setOnClickListener( new PhoneContactButtonListener( this ) );
        
        dialButton.setOnClickListener( new PhoneDialButtonListener( this ) );
        
        // Each backspace button gets its own PhoneBackspaceButtonListener, so both views act the
        // same.
        backspaceClickButton.setOnClickListener( new PhoneBackspaceButtonListener( this ) );
        
        backspaceButton.setOnClickListener( new PhoneBackspaceButtonListener( this ) );
        
	}

	/**
	 * A static nested class with an explicit activity reference; each instance types one fixed key
	 * string.
	 */
	public static class DialOnClickListener implements android.view.View.OnClickListener 
	{
	    final PhoneCallActivity activity;
	    String digit;

	    public DialOnClickListener( PhoneCallActivity activity, String digit )
	    {
	        this.activity = activity;
	        this.digit = digit;
	    }

	    /**
	     * Vibrates for 50 ms, then always appends at the end rather than at the user's cursor: the
	     * cursor moves to the length of the trimmed text and the key is inserted there. For
	     * example, "555" with key "1" becomes "5551" before the watcher reformats it. At 30
	     * characters the length filter drops the insert.
	     */
	    @Override
	    public void onClick( View v ) {

			MyFunc.setVibrate( activity.context, 50 );
        
	        String orig = activity.input.getText().toString().trim();
	        activity.input.setSelection( orig.length() );
	        int start_pos = activity.input.getSelectionStart();
	        activity.input.getText().insert( start_pos, digit );
	    }
	
	
	}
}
