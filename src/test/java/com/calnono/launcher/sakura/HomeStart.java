package com.calnono.launcher.sakura;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import pushserver.PushServer;

/**
 * The start command: runs HomeActivity as Android would, writes target/home.png and prints each
 * card's type and label.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeStart {

	@Test
	public void start() throws Exception {
		PushServer server = PushServer.start();
		try {
			// The binding is registered before the activity is built, so a bind asked for during
			// setup finds the service.
			Host.bindTimerService();
			HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
			// Runs the messages posted during setup so the grid has laid out its cards before
			// anything is drawn or read.
			shadowOf(getMainLooper()).idle();

			View decor = home.getWindow().getDecorView();
			// The bitmap takes the decor view's laid-out size; in native graphics mode the draw
			// produces real pixels.
			Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(screen));
			try (FileOutputStream out = new FileOutputStream("target/home.png")) {
				screen.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot: target/home.png");

			DraggableGridViewPager grid = (DraggableGridViewPager) home.findViewById(R.id.home_gridPager);
			// Grid child i is read as the view of adapter item i.
			for (int i = 0; i < home.appAdapter.getCount(); i++) {
				AppModel card = home.appAdapter.getItem(i);
				View view = grid.getChildAt(i);
				// Timer cards show their text in tv_time and the others in tv_label; a hidden
				// label prints as an empty string.
				TextView label = (TextView) view.findViewById(card.getType() == AppModel.Type.TIME ? R.id.tv_time : R.id.tv_label);
				String text = label.getVisibility() == View.VISIBLE ? label.getText().toString() : "";
				System.out.println("card " + i + " (page " + card.getPagePos() + "): " + card.getType() + " " + text);
			}
		} finally {
			server.stop();
		}
	}
}
