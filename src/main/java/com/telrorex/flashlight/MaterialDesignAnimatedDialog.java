package com.telrorex.flashlight;

import android.content.Context;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

/**
 * The fragment's animated dialog: NiftyDialogBuilder already holds every member it calls.
 */
public class MaterialDesignAnimatedDialog extends NiftyDialogBuilder {

	public MaterialDesignAnimatedDialog(Context context) {
		super(context);
	}
}
