package com.calnono.launcher.sakura;

import android.content.Context;

/**
 * Converts density-independent pixels to screen pixels for the current display.
 */
public class DisplayConvert {

	public static int DP2PX(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
}
