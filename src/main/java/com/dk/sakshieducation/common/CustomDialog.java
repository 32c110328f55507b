/*
 * Shows a caller-supplied view in a dialog with the Dialog style and no title bar, optionally
 * sized by an explicit layout width and height. A false isCancellable makes the back key do
 * nothing, while touches outside are controlled separately through setCanceledOnTouchOutside.
 */
package com.dk.sakshieducation.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dk.sakshieducation.view.R;

public class CustomDialog extends Dialog
{

	boolean isCancellable = true;

	public CustomDialog(Context context, View view)
	{
		super(context, R.style.Dialog);
		// requestWindowFeature must run before setContentView, because Android throws once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(view);
	}

	public CustomDialog(Context context, View view, int width, int height, boolean isCancellable)
	{
		super(context, R.style.Dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(view, new ViewGroup.LayoutParams(width, height));
		this.isCancellable = isCancellable;
	}

	/**
	 * Defaults to cancellable, so the back key closes the dialog.
	 */
	public CustomDialog(Context context, View view, int width, int height)
	{
		this(context, view, width, height, true);
	}

	public CustomDialog(Context context, View view, int width, int height, boolean isCancellable, int themeResId)
	{
		super(context, R.style.Dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(view, new ViewGroup.LayoutParams(width, height));
		this.isCancellable = isCancellable;
	}

	@Override
	public void onBackPressed() {
		// When false, the back press is swallowed and the dialog stays open.
		if (isCancellable) {
			super.onBackPressed();
		}
	}

	@Override
	public void setCanceledOnTouchOutside(boolean cancel) {
		super.setCanceledOnTouchOutside(cancel);
	}

}
