/*
 * Draws the delete drop target: a translucent background with a delete icon that turns red while
 * highlighted. highlight and smother only flip one flag and invalidate the view, and onDraw picks
 * the paint from that flag. The icon is loaded and scaled on the first draw and then reused.
 */
package com.calnono.launcher.sakura;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class DeleteDropZoneView extends View {

    private Bitmap bitmap;
    /**
     * true draws with the normal paint, false with the red highlight paint.
     */
    private boolean smothered = true;

    private Rect bounds = new Rect();
    private Paint normalPaint = createPaint();
    private Paint highlightPaint = createPaint();
    
    public DeleteDropZoneView(Context context) {
        super(context);
        // LightingColorFilter multiplies each channel by the first colour and adds the second.
        // Green and blue therefore drop out, and the icon is drawn red.
        highlightPaint.setColorFilter(new LightingColorFilter(0xFFFF0000, 1));

        // An alpha of 100 out of 255 leaves the background about 39% opaque.
        int alpha = 100;  
        this.setBackgroundColor(this.getContext().getResources().getColor(R.color.delete_background));
        this.getBackground().setAlpha(alpha); 
        
    }

    private Paint createPaint() {
    	Paint paint = new Paint();

    	paint.setAntiAlias(true);
    	paint.setFilterBitmap(true);
    	paint.setDither(true);
    	
    	return paint;
	}
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ensureBitmap();

        // bounds keeps the empty state it was created with, so its width term is 0. For a 400px
        // wide view and a 140px icon, x = 200 − 0 − 70 − 10 = 120.
        if(smothered)
        	canvas.drawBitmap(bitmap, (getWidth() / 2) - (bounds.width() / 2) - (bitmap.getWidth() / 2) - 10, 0, normalPaint);
        else
        	canvas.drawBitmap(bitmap, (getWidth() / 2) - (bounds.width() / 2) - (bitmap.getWidth() / 2) - 10, 0, highlightPaint);
 
    }
    
    private void ensureBitmap() {
        if (bitmap == null) {
            // A 70dp square, built only while the field is still null.
            bitmap = loadBitmap(R.drawable.delete_icon, DisplayConvert.DP2PX(getContext(), 70), DisplayConvert.DP2PX(getContext(), 70));
        }
    }

    public void highlight() {
        smothered = false;
        invalidate();
    }
    
    public void smother() {
        smothered = true;
        invalidate();
    }

    //載入圖片
    private Bitmap loadBitmap(int bitmapId, int w, int h) {
    	Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bitmapId);
    	Bitmap bitmapScaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
    	
		// The full-size source is recycled once the scaled copy exists. In edit mode (the layout
		// preview) it is left alone.
		if (bitmap != null && !this.isInEditMode()) {
			bitmap.recycle(); // Release memory
		}
		
		invalidate();
		
    	return bitmapScaled;
    }

}
