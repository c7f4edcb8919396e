package com.telrorex.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static int drawableOf(MainActivity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void mainScreenShowsItsControls() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals(R.drawable.btn_off, drawableOf(activity, R.id.iconLight));
		assertEquals(R.drawable.ic_lightbulb, drawableOf(activity, R.id.screen));
		assertEquals(R.drawable.ic_format_size, drawableOf(activity, R.id.exit));
		assertEquals(0, ((SeekBar) activity.findViewById(R.id.seekBar)).getProgress());
		assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
	}

	@Test
	public void animatedDialogShowsAndEachButtonClosesIt() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		for (int button : new int[] {R.id.button1, R.id.button2}) {
			activity.findViewById(R.id.animatedDialog).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertEquals("Animated Fall Dialog Title", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
			assertEquals("Add your dialog message here. Animated dialog description place.",
					((TextView) dialog.findViewById(R.id.message)).getText().toString());

			dialog.findViewById(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(dialog.isShowing());
		}
	}
}
