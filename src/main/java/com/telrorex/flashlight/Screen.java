package com.telrorex.flashlight;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class Screen extends Activity {

	@Override
	protected void onResume ()
	{
		// Done in onResume, so the flags and brightness are applied again each time the activity
		// returns to the foreground.
		super.onResume();

		// Obtain a reference to the current activity window and
		// its settings.

		Window wnd = getWindow();

		// Set the screen color to white.
		wnd.getDecorView().setBackgroundColor(Color.WHITE);

		// Keep the screen on while this view is in the foreground.
		wnd.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Make the system bars translucent on API 19 and above.
		if (Build.VERSION.SDK_INT >= 19) {
			wnd.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			wnd.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		// Maximize the brightness.
		WindowManager.LayoutParams wndLp = wnd.getAttributes();
		// 1.0f is the top of the 0..1 range; it overrides the system brightness only while this
		// window is shown.
		wndLp.screenBrightness = 1.0f;
		wnd.setAttributes(wndLp);

	}
}
