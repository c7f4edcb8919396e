/*
 * Runs a flashlight screen. The activity hosts one fragment that holds the device camera and
 * drives its flash, either as a steady torch or as a strobe on a background thread whose timing
 * comes from a seek bar. Taps on the fragment's icons switch the light, open a full-bright Screen
 * activity, or show a text dialog whose input goes to the Output activity, in one path after an
 * interstitial ad. The camera is opened in onActivityCreated and released in onDestroy. Every
 * switch goes through turnOnOff, which shares one camera parameters object with the strobe runner.
 * Back shows a rate-or-exit dialog instead of closing.
 */
package com.telrorex.flashlight;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Only a fresh start adds the fragment; after recreation the fragment manager restores the
		// earlier one, and adding another would stack two fragments that both try to open the
		// camera.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.add(R.id.container, new PlaceholderFragment()).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Action bar item clicks are left to the superclass.

		return super.onOptionsItemSelected(item);
	}

	/**
	 * The super call is left out, so back never closes the activity by itself; cancelling the
	 * dialog leaves everything open.
	 */
	@Override
	public void onBackPressed() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("Senter Mini 1.1");

		builder.setMessage("Copyright © 2018 | Example Studio - All rights reserved.");

		builder.setIcon(R.drawable.ic_launcher);

		// RATE sits in the negative slot and EXIT in the positive one, so the platform's button
		// order decides where each appears.
		builder.setNegativeButton("RATE", new RateListener());

		builder.setPositiveButton("EXIT", new ExitListener());

		builder.create().show();
	}
	/**
	 * Opens the app's Play Store listing with an ACTION_VIEW intent while this activity stays open
	 * behind it.
	 */
	class RateListener
	implements DialogInterface.OnClickListener {
		private final MainActivity outer = MainActivity.this;
		@Override
		public void onClick(DialogInterface p1, int p2) {
			
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.telrorex.flashlight"));


			outer.startActivity(intent);
			}


		}
		/**
		 * Sends the same Play Store intent as RateListener.
		 */
		class PlayStoreListener
		implements DialogInterface.OnClickListener {
			private final MainActivity outer = MainActivity.this;
			@Override
			public void onClick(DialogInterface p1, int p2) {

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.telrorex.flashlight"));


				outer.startActivity(intent);
			}


		}	
			class ExitListener
			implements DialogInterface.OnClickListener {
				private final MainActivity outer = MainActivity.this;
				@Override
				public void onClick(DialogInterface p1, int p2) {
		
				
				  // finishAffinity closes this activity and the ones below it in the task that
				  // share its affinity, so the app leaves entirely rather than dropping to an
				  // earlier screen.
				  finishAffinity(); 
					
				}

				
				
		}
			
			
				
		/**
		 * Starts Screen from the application context. Inside the fragment, the fragment's own
		 * OpenScreenListener shadows this name, so the fragment's icon uses that one.
		 */
		class OpenScreenListener
		implements View.OnClickListener {
			private final MainActivity outer = MainActivity.this;
			@Override
			public void onClick(View view) {
				Context context = outer.getApplicationContext();
				Intent intent = new Intent(context, Screen.class);
				outer.startActivity(intent);
			}

		}


	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		/**
		 * cam, camParams and hasCam are set together in onActivityCreated; if opening or reading
		 * the camera fails, hasCam stays false and every light switch is ignored.
		 */
		private Camera cam;
		private  boolean isChecked = false;
		private  Camera.Parameters camParams;
		private  boolean hasCam;
		/**
		 * Milliseconds of each 100 ms strobe cycle that are dark, written by the seek bar; 0
		 * selects a steady torch.
		 */
		private  int freq;
		/**
		 * sr and thread are non-null only while a strobe runs, and turnOnOff tests thread to tell
		 * a strobe from a torch when switching off.
		 */
		private  StroboRunner sr;
		private  Thread thread;
		private  InterstitialAd mInterstitialAd;
		/**
		 * Views of the most recently opened text dialog. Each open replaces them, so a submit
		 * reads the text field of the dialog just shown.
		 */
		LayoutInflater layoutinflater;
		EditText edittext;
		AlertDialog alertdialog;
		TextView textview;
		Button button, Submit;
		String EditTextValue;
		MaterialDesignAnimatedDialog materialDesignAnimatedDialog;

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater,
								 ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_main, container,
											 false);
			AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			
			   // The interstitial is requested once per view creation and is shown only from
			   // SubmitAdListener, and only if loading has finished by then.
			   mInterstitialAd = new InterstitialAd(getActivity());
		
		        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
				AdRequest adRequest1 = new AdRequest.Builder().build();
		        mInterstitialAd.loadAd(adRequest1);
		
		        mInterstitialAd.setAdListener(new AdClosedListener());

			// The icon starts at the off image to match isChecked, which begins false.
			ImageView on = (ImageView) rootView.findViewById(R.id.iconLight);
			on.setImageResource(R.drawable.btn_off);
			on.setOnClickListener(new ToggleLightListener(on));
			
			ImageView screen = (ImageView)rootView.findViewById(R.id.screen);
			screen.setImageResource(R.drawable.ic_lightbulb);
			screen.setOnClickListener(new OpenScreenListener());
			// The view with id exit opens the text dialog with an ad; it does not exit.
			ImageView format_size = (ImageView) rootView.findViewById(R.id.exit);
			format_size.setImageResource(R.drawable.ic_format_size);
			format_size.setOnClickListener(new ShowAdDialogListener());
			 
			 SeekBar seek = (SeekBar) rootView.findViewById(R.id.seekBar);
			 seek.setOnSeekBarChangeListener(new FreqSeekListener());

			materialDesignAnimatedDialog = new MaterialDesignAnimatedDialog(getActivity());
			button = (Button) rootView.findViewById(R.id.animatedDialog);
			button.setOnClickListener(new AnimatedDialogListener());
			return rootView;
		}
		
		
	

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			try {
				// Camera.open returns null when there is no back-facing camera, so getParameters
				// then throws and hasCam stays false. On success the camera is held until
				// onDestroy.
				cam = Camera.open();

				camParams = cam.getParameters();
				cam.startPreview();
				hasCam = true;
			}
			catch (Throwable th) {
				th.printStackTrace();
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Frees the camera for other apps and for the fragment of a recreated activity.
			if (cam != null) {
				cam.release();
			}
		}

		/**
		 * On with freq 0 puts torch mode into the cached parameters. On with any other freq starts
		 * a new StroboRunner that copies freq, so moving the seek bar during a strobe changes
		 * nothing until the light is switched off and on again. Off stops a running strobe,
		 * otherwise writes off mode.
		 */
		private void turnOnOff(boolean flag) {
			if (flag) {
				if (this.freq != 0) {
					// A non-zero frequency runs the strobe on its own thread.
					sr = new StroboRunner();
					sr.freq = freq;
					thread = new Thread(sr);
					thread.start();
					return;
				}
				camParams.setFlashMode("torch");
			}
			if (flag == false) {

				// Returning here leaves the last camera write to the runner. Its loop checks
				// stopRunning only after the dark half, so the light ends off, and camParams
				// already holds off mode from the runner.
				if (thread != null) {
					if (thread != null) {
						sr.stopRunning = true;
						thread = null;
						return;
					}
				}
				camParams.setFlashMode("off");
			}
			// Reached only for a steady torch going on or off; the preview is restarted after the
			// write, as the strobe loop does after each of its writes.
			cam.setParameters(camParams);
			cam.startPreview();
		}

		class AdClosedListener
		extends AdListener {
			private final PlaceholderFragment outer = PlaceholderFragment.this;

			@Override
			public void onAdClosed() {

				// Brings the existing MainActivity back to the front once the interstitial is
				// dismissed, since a new one could not open the camera this fragment holds.
				Activity activity = outer.getActivity();

				Intent intent = new Intent(activity, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

				outer.startActivity(intent);
			}

		}

		class ToggleLightListener
		    implements View.OnClickListener {
			private final ImageView lightIcon;

			ToggleLightListener(ImageView ic) {
				this.lightIcon = ic;
			}


			@Override
			public void onClick(View view) {
				// Without a camera there is no light to switch, so the tap changes nothing.
				if (!hasCam) {
					return;
				}
				// isChecked flips only when a camera is present, so the icon and the light stay in
				// step.
				isChecked = !isChecked;
				if (isChecked) {
					lightIcon.setImageResource(R.drawable.btn_on);
				} 
				else {
					lightIcon.setImageResource(R.drawable.btn_off);
				}
			turnOnOff(isChecked);
			}


		}

		
		class OpenScreenListener
		    implements View.OnClickListener {
				private final PlaceholderFragment outer = PlaceholderFragment.this;
				@Override
				public void onClick(View view) {
				Activity activity1 = outer.getActivity();
				Intent intent2 = new Intent(activity1, Screen.class);
				outer.startActivity(intent2);
				
					
				}
			
			
			
		}
		
		class ShowDialogListener
		implements View.OnClickListener {
			private final PlaceholderFragment outer = PlaceholderFragment.this;
			@Override
			public void onClick(View view) {
				// Builds the same dialog as ShowAdDialogListener, but its submit goes straight to
				// Output with no ad.
				android.app.AlertDialog.Builder bilder = new AlertDialog.Builder(outer.getActivity());
			    outer.layoutinflater = outer.getActivity().getLayoutInflater();
			View dialogview = outer.layoutinflater.inflate(R.layout.custom_alertdialog, null);
			bilder.setCancelable(true);
			bilder.setView(dialogview);
			
			outer.edittext =(EditText) dialogview.findViewById(R.id.editText1);
			outer.Submit =(Button) dialogview.findViewById(R.id.button1);
			outer.alertdialog = bilder.create();
			outer.Submit.setOnClickListener(new SubmitListener());
			outer.alertdialog.show();
			}
			
			class SubmitListener
			implements View.OnClickListener {
				private final ShowDialogListener outer = ShowDialogListener.this;
				@Override
				public void onClick(View view) {
					
				
					Activity activity1 = outer.outer.getActivity();
					 Intent intent3 = new Intent(activity1, Output.class);
					// The extra key must match the one Output reads.
					intent3.putExtra("EditTextValue",outer.outer.edittext.getText().toString());
					outer.outer.startActivity(intent3);
						
					
					
			}
			
			
			}

			
		}
	
		class ShowAdDialogListener
		implements View.OnClickListener {
			private final PlaceholderFragment outer = PlaceholderFragment.this;
			@Override
			public void onClick(View view) {
				android.app.AlertDialog.Builder bilder = new AlertDialog.Builder(outer.getActivity());
				outer.layoutinflater = outer.getActivity().getLayoutInflater();
				View dialogview = outer.layoutinflater.inflate(R.layout.custom_alertdialog, null);
				bilder.setCancelable(true);
				bilder.setView(dialogview);

				outer.edittext =(EditText) dialogview.findViewById(R.id.editText1);
				outer.Submit =(Button) dialogview.findViewById(R.id.button1);
				outer.alertdialog = bilder.create();
				// A new SubmitAdListener is bound each time the dialog opens, and it reads the
				// shared edittext field set just above.
				outer.Submit.setOnClickListener(new SubmitAdListener());
				outer.alertdialog.show();
			}
			
			class SubmitAdListener
			implements View.OnClickListener {
				private final ShowAdDialogListener outer = ShowAdDialogListener.this;
				@Override
				public void onClick(View view) {

					   
					      // isLoaded stays false until the request made in onCreateView completes,
					      // and then the ad is skipped; either way Output is started right after.
					      if (outer.outer.mInterstitialAd.isLoaded()) {
									     outer.outer.mInterstitialAd.show();
             }
					
					
					
					Activity activity1 = outer.outer.getActivity();
					Intent intent3 = new Intent(activity1, Output.class);
					intent3.putExtra("EditTextValue",outer.outer.edittext.getText().toString());
					outer.outer.startActivity(intent3);



				}


			}

			/**
			 * Clicking does nothing.
			 */
			class NoOpDialogListener
			implements DialogInterface.OnClickListener {
				private final ShowAdDialogListener outer = ShowAdDialogListener.this;
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {}
			}
			
			
		}

		/**
		 * Alternates torch and off on its own thread. Each cycle lasts 100 ms: with freq 30 the
		 * light is on for 70 ms, then off for 30 ms.
		 */
		private class StroboRunner
		    implements Runnable {
			int freq;
			/**
			 * volatile so the write from turnOnOff on the UI thread is seen by this loop on the
			 * strobe thread.
			 */
			volatile boolean stopRunning = false;

			public void run() {
				// cam_off is camParams itself, so the off mode is also written into the
				// shared field.
				Camera.Parameters cam_on = cam.getParameters();
				Camera.Parameters cam_off = camParams;
				cam_on.setFlashMode("torch");
				cam_off.setFlashMode("off");
				// Any exception, whether an interrupt from sleep or a camera error, ends the loop
				// silently, and the light keeps whichever mode was last written.
				try {
					while (!stopRunning) {
						cam.setParameters(cam_on);
						cam.startPreview();
						Thread.sleep(100 - freq);
						cam.setParameters(cam_off);
						cam.startPreview();
						Thread.sleep(freq);
					}
				}
				catch (Throwable th) {

					return;
				}
			}

			public StroboRunner() {
			}
		}
		
		
		/**
		 * Builds and shows the animated dialog on each click; both buttons only cancel it.
		 */
		class AnimatedDialogListener implements View.OnClickListener {
			private final PlaceholderFragment outer = PlaceholderFragment.this;
			@Override
			public void onClick(View view) {
	
				outer.materialDesignAnimatedDialog.withTitle("Animated Fall Dialog Title")                                   //Add title
				.withMessage("Add your dialog message here. Animated dialog description place.")           //Add message
				.withDialogColor("#1c90ec") //Add dialog background color
				.withButton1Text("OK")                                         //Add your first button text
				.withButton2Text("Cancel")                                     //Add your second button text
				.withDuration(700)                                             //Add duration time in milliseconds
				.withEffect(Effectstype.Fall)                                    //Select animation
				.setButton1Click(new Button1ClickListener())                                                               //Handle button1 click
				.setButton2Click(new Button2ClickListener())                                                               //Handle button2 click
				.show();
			}
			
			
			class Button1ClickListener
			implements View.OnClickListener {
				private final AnimatedDialogListener outer = AnimatedDialogListener.this;
				@Override
				public void onClick(View view) {
					
					outer.outer.materialDesignAnimatedDialog.cancel();
					
					
				}
				
				
			}
			class Button2ClickListener
			implements View.OnClickListener {
				private final AnimatedDialogListener outer = AnimatedDialogListener.this;
				@Override
				public void onClick(View view) {
					
					outer.outer.materialDesignAnimatedDialog.cancel();
					
				}


			}
			
			
			}
		
			  /**
			   * Only stores the value; turnOnOff reads it the next time the light is switched on.
			   */
			  class FreqSeekListener
			implements SeekBar.OnSeekBarChangeListener {
				private final PlaceholderFragment outer = PlaceholderFragment.this;
				@Override
				public void onProgressChanged(SeekBar s, int progress, boolean changed) {
					
					outer.freq= progress;
					
				}

				

				@Override
				public void onStartTrackingTouch(SeekBar s) {
					
				}

				

				@Override
				public void onStopTrackingTouch(SeekBar s) {
					
				}

				 
				
			}
			  
			  
			  /**
			   * Writes freq the same way FreqSeekListener does.
			   */
			  class FreqSeekListenerAlt
				implements SeekBar.OnSeekBarChangeListener {
					private final PlaceholderFragment outer = PlaceholderFragment.this;
					@Override
					public void onProgressChanged(SeekBar s, int progress, boolean changed) {
						
						
						outer.freq= progress;
						
					}

					

					@Override
					public void onStartTrackingTouch(SeekBar s) {
						
					}

					

					@Override
					public void onStopTrackingTouch(SeekBar s) {
						
					}

					 
					
				}
				
				  
				  
				
					
		}

	
	}
