/*
 * Robolectric tests that drive MainActivity through clicks on its views and check the results:
 * icons, camera flash modes, started intents, window settings and dialogs. The DeviceCamera shadow
 * stands in for the camera. Its static held and flashModes are shared by every test, so @Before
 * clears held, and tests that count modes clear the log first. Helpers start the activity, read a
 * view's drawable resource, run the main looper's queued work, and submit text through the text
 * dialog.
 */
package com.telrorex.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.DeviceCamera.class)
public class MainActivityTest {

	/**
	 * Robolectric's camera hands out one shared Parameters object; a device hands out a copy on
	 * each getParameters call, as this one does. As on a device, the camera opens again only once
	 * its holder releases it. It also logs the flash mode of each setParameters.
	 */
	@Implements(Camera.class)
	public static class DeviceCamera extends ShadowCamera {
		/**
		 * Synchronized because the strobe test reads this log while the flash switching runs on
		 * another thread. The test waits in real time for the entries to appear.
		 */
		static final List<String> flashModes = Collections.synchronizedList(new ArrayList<String>());
		/**
		 * The one camera open at a time, shared by all instances. null means the camera is free.
		 */
		static Camera held;
		@RealObject
		private Camera camera;

		@Implementation
		protected static Camera open() {
			// A second open before release fails, as on a device. This is how
			// tapsTurnTheTorchOnAndOff shows that a second screen's light stays off.
			if (held != null) {
				throw new RuntimeException("Fail to connect to camera service");
			}
			held = ShadowCamera.open();
			return held;
		}

		@Override
		@Implementation
		protected void release() {
			// Only the holder's release frees the camera. Releasing any other instance leaves held
			// set.
			if (held == camera) {
				held = null;
			}
			super.release();
		}

		@Override
		@Implementation
		protected Camera.Parameters getParameters() {
			// Camera.Parameters has no public constructor, so reflection builds one bound to this
			// camera.
			Camera.Parameters copy = ReflectionHelpers.callConstructor(Camera.Parameters.class, ClassParameter.from(Camera.class, camera));
			// Copying through the flattened string gives the caller a separate object. Changes to
			// it reach the camera only through setParameters.
			copy.unflatten(super.getParameters().flatten());
			return copy;
		}

		@Override
		@Implementation
		protected void setParameters(Camera.Parameters params) {
			// Logged before delegating, so every call is recorded, whatever flash mode it sets.
			flashModes.add(params.getFlashMode());
			super.setParameters(params);
		}
	}

	@Before
	public void freeTheCamera() {
		// held is static, so a camera left open by an earlier test would make open throw here.
		DeviceCamera.held = null;
	}

	private static MainActivity start() {
		// setup takes the activity through create, start and resume to visible.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static int drawableOf(ImageView view) {
		// This is the resource id the drawable was loaded from, so icons can be compared by
		// R.drawable ids.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	private static void idle() {
		// Runs tasks posted to the main looper, such as dialog button handlers, before the
		// assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void submitText(MainActivity activity, String text) {
		// The exit view opens the text dialog. The newest dialog is the one it just showed.
		activity.findViewById(R.id.exit).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editText1)).setText(text);
		dialog.findViewById(R.id.button1).performClick();
	}

	private static void assertStarted(Class<?> expected, Intent intent) {
		// Only the target class name is compared. Extras and flags are checked separately.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void mainScreenShowsItsControlsInOneFragment() {
		// The controller is kept so the same activity can be recreated below.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();

		assertEquals(R.drawable.btn_off, drawableOf((ImageView) activity.findViewById(R.id.iconLight)));
		assertEquals(R.drawable.ic_lightbulb, drawableOf((ImageView) activity.findViewById(R.id.screen)));
		assertEquals(R.drawable.ic_format_size, drawableOf((ImageView) activity.findViewById(R.id.exit)));
		assertEquals(0, ((SeekBar) activity.findViewById(R.id.seekBar)).getProgress());
		assertTrue(activity.findViewById(R.id.adView) instanceof AdView);

		// A recreation restores the fragment instead of adding a second one.
		activity = controller.recreate().get();
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.container)).getChildCount());

		// The destroyed fragment released the camera, so the new one can switch the light.
		DeviceCamera.flashModes.clear();
		activity.findViewById(R.id.iconLight).performClick();
		// Exactly one torch entry: the new fragment opened the camera and switched it once.
		assertEquals(Arrays.asList("torch"), DeviceCamera.flashModes);
	}

	@Test
	public void optionsMenuInflatesAndLeavesItemsToSuper() {
		MainActivity activity = start();

		// Inflating returns true. An unknown item falls through to super, which returns false.
		assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
		assertFalse(activity.onOptionsItemSelected(new RoboMenuItem()));
	}

	@Test
	public void tapsTurnTheTorchOnAndOff() {
		MainActivity activity = start();
		ImageView light = (ImageView) activity.findViewById(R.id.iconLight);
		DeviceCamera.flashModes.clear();

		light.performClick();
		assertEquals(R.drawable.btn_on, drawableOf(light));
		assertEquals(Arrays.asList("torch"), DeviceCamera.flashModes);

		light.performClick();
		assertEquals(R.drawable.btn_off, drawableOf(light));
		// Each tap logs one setParameters, so the list grows by exactly one mode per tap.
		assertEquals(Arrays.asList("torch", "off"), DeviceCamera.flashModes);

		// A second main screen cannot open the camera the first one holds: its light stays off.
		ImageView busy = (ImageView) start().findViewById(R.id.iconLight);
		busy.performClick();
		assertEquals(R.drawable.btn_off, drawableOf(busy));
		// The failed open on the second screen logged nothing new.
		assertEquals(Arrays.asList("torch", "off"), DeviceCamera.flashModes);
	}

	@Test
	public void strobeSwitchesTheFlashUntilTurnedOffEvenWithTheSeekBarBackAtZero() throws Exception {
		MainActivity activity = start();
		ImageView light = (ImageView) activity.findViewById(R.id.iconLight);
		SeekBar seek = (SeekBar) activity.findViewById(R.id.seekBar);
		DeviceCamera.flashModes.clear();

		// A non-zero seek bar value makes the next tap start a strobe rather than a steady torch.
		seek.setProgress(50);
		light.performClick();
		// Polls up to 50 × 100 ms, which is 5 s, until four switches have been logged.
		for (int i = 0; i < 50 && DeviceCamera.flashModes.size() < 4; i++) {
			Thread.sleep(100);
		}
		// The log is copied before subList so the comparison does not see entries still being
		// added.
		assertEquals(Arrays.asList("torch", "off", "torch", "off"), new ArrayList<String>(DeviceCamera.flashModes).subList(0, 4));

		// Stopping is checked before the seek bar's value, so a strobe stops at 0 as well.
		seek.setProgress(0);
		light.performClick();
		// The first wait lets the strobe notice the stop. The count must then stay the same for
		// another 300 ms.
		Thread.sleep(500);
		int switches = DeviceCamera.flashModes.size();
		Thread.sleep(300);
		assertEquals(switches, DeviceCamera.flashModes.size());
		// The strobe ended with the flash off, not left on.
		assertEquals("off", DeviceCamera.flashModes.get(switches - 1));
	}

	@Test
	public void screenLightOpensAWhiteBrightWindow() {
		MainActivity activity = start();

		activity.findViewById(R.id.screen).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertStarted(Screen.class, intent);

		Screen screen = Robolectric.buildActivity(Screen.class, intent).setup().get();
		WindowManager.LayoutParams attributes = screen.getWindow().getAttributes();
		// Only these three flags are masked out, so other window flags do not affect the check.
		int flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
				| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
		assertEquals(flags, attributes.flags & flags);
		// 1.0f is full brightness. The delta of 0 requires an exact match.
		assertEquals(1.0f, attributes.screenBrightness, 0f);
		assertEquals(Color.WHITE, ((ColorDrawable) screen.getWindow().getDecorView().getBackground()).getColor());
	}

	@Test
	public void typedTextIsShownFullscreenInOutput() {
		MainActivity activity = start();

		submitText(activity, "Halo");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertStarted(Output.class, intent);

		Output output = Robolectric.buildActivity(Output.class, intent).setup().get();
		TextView text = (TextView) output.findViewById(R.id.textView1);
		// The typed text reaches Output through the intent and is shown unchanged.
		assertEquals("Halo", text.getText().toString());
		assertTrue((output.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}

	@Test
	public void interstitialShowsOnceAndItsClosingStartsMainActivity() {
		MainActivity activity = start();

		// The latest start comes first: Output follows the ad's MainActivity.
		submitText(activity, "");
		// Robolectric's started-activity list returns the newest start first.
		assertStarted(Output.class, shadowOf(activity).getNextStartedActivity());
		// It brings the existing MainActivity, which holds the camera, back to the front.
		Intent main = shadowOf(activity).getNextStartedActivity();
		assertStarted(MainActivity.class, main);
		// REORDER_TO_FRONT reuses the running MainActivity instead of creating another one that
		// would fail to open the camera.
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);

		// The interstitial is spent, so the next submit starts Output alone.
		submitText(activity, "");
		assertStarted(Output.class, shadowOf(activity).getNextStartedActivity());
		// null means no MainActivity start followed, because the ad was not loaded again.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void backOffersRateAndExit() {
		MainActivity activity = start();

		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Senter Mini 1.1", shadowOf(dialog).getTitle().toString());
		assertEquals(R.drawable.ic_launcher, drawableOf((ImageView) dialog.findViewById(android.R.id.icon)));
		// The negative button opens the store page. The activity must stay open afterwards.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dialog's click handler runs from the main looper queue, so the queue is drained
		// first.
		idle();
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.telrorex.flashlight", rate.getDataString());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The positive button finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void animatedDialogShowsAndEachButtonClosesIt() {
		MainActivity activity = start();

		// The dialog is reopened for each button, so each button is checked to close it on its
		// own.
		for (int button : new int[] {R.id.button1, R.id.button2}) {
			activity.findViewById(R.id.animatedDialog).performClick();
			// Showing the animated dialog is queued, so the looper runs before isShowing is
			// checked.
			idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertEquals("Animated Fall Dialog Title", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
			assertEquals("Add your dialog message here. Animated dialog description place.",
					((TextView) dialog.findViewById(R.id.message)).getText().toString());

			dialog.findViewById(button).performClick();
			idle();
			assertFalse(dialog.isShowing());
		}
	}
}
