package com.telrorex.flashlight;

import android.content.Context;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.gitonway.lee.niftymodaldialogeffects.lib.R;

/**
 * The fragment's animated dialog: NiftyDialogBuilder already holds every member it calls; the
 * library's own dialog theme leaves out the plain dialog's frame and title.
 */
public class MaterialDesignAnimatedDialog extends NiftyDialogBuilder {

	public MaterialDesignAnimatedDialog(Context context) {
		super(context, R.style.dialog_untran);
	}
}
