/*
 * Shows the text that MainActivity's submit listeners pass in the EditTextValue extra,
 * full-screen, animated and in a font loaded from assets.
 */
package com.telrorex.flashlight;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class Output extends Activity {

    TextView TextView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.output);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
      TextView =(TextView) findViewById(R.id.textView1);
       TextView.startAnimation(AnimationUtils.
	   loadAnimation(Output.this, R.anim.animasi));
	    // Reads the extra with the sender's key; if the extra is missing, getStringExtra returns
	    // null.
	    Intent in = getIntent();
		TextView.setText(in.getStringExtra("EditTextValue"));
		// createFromAsset throws if this font file is absent from assets, which ends onCreate.
		Typeface myFont = Typeface.createFromAsset(getAssets(),"fonts/Bazaronite.ttf");
		TextView.setTypeface(myFont);

        
        
        
    }
}
