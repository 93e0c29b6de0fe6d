/*
 * Wraps a single ProgressDialog behind null-guarded methods. The constructor builds a spinner
 * dialog that cannot be cancelled. showProgress and closeProgress act only when the showing state
 * differs, and they log a RuntimeException instead of throwing it. The other setters and progress
 * calls forward to the dialog; when no dialog exists they do nothing, and getProgress returns 0.
 */
package com.dalvebex.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * <p>Title:    ProgressDialogUtil </p>
 * <p>Description: Progress Dialog for show to user that something is in progress(waiting). </p>
 */
public class ProgressDialogUtil  {
	
	private ProgressDialog pd = null;

	public void setMessage(String msg) {
		if (pd != null)
			pd.setMessage(msg);
	}
	
	public void setTitle(String msg) {
		if (pd != null)
			pd.setTitle(msg);
	}
	
	
	public ProgressDialogUtil(Context context, String title, String msg) {

		pd = new ProgressDialog(context);
		// setStyle does nothing while pd is null, so this call must come after pd is assigned; its
		// argument 0 selects the spinner.
		this.setStyle(0);
		pd.setTitle(title);
		pd.setMessage(msg);
		pd.setCancelable(false);
	}

	public void showProgress() {
		// Because show runs only when the dialog is not already showing, repeated calls have no
		// effect.
		if (pd != null && !pd.isShowing()) {
			try {
				pd.show();
			} catch (RuntimeException e) {
				LogX.trace("pd.show() error!",":" + e.getMessage());
			}
		}
	}

	public void closeProgress() {
		if (pd != null && pd.isShowing()) {
			try {
				pd.dismiss();
			} catch (RuntimeException e) {
				LogX.trace("pd.dismiss() error!",":" + e.getMessage());
			}

		}
	}

	/**
	 * Zero selects the spinner and any other value selects the horizontal bar. For the bar,
	 * progress is reset to 0 and max is set to 100, so setValue(50) shows half.
	 */
	public void setStyle(int istyle) {

		int style = 0;
		if (istyle == 0) {
			style = ProgressDialog.STYLE_SPINNER;
		} else {
			style = ProgressDialog.STYLE_HORIZONTAL;
		}

		if (pd != null) {
			pd.setProgressStyle(style);
			if (style == ProgressDialog.STYLE_HORIZONTAL) {
				pd.setProgress(0);
				pd.setMax(100);
			}
		}
	}

	public void setValue(int value) {
		if (pd != null)
			pd.setProgress(value);
	}

	public int getProgress() {
		if (pd != null)
			return pd.getProgress();
		else
			return 0;
	}

	public void incrementProgressBy(int i) {
		if (pd != null)
			pd.incrementProgressBy(i);
	}
	
/**
 * An existing dialog is reused and keeps its current style; only a newly created one gets the
 * horizontal bar. Both ids are read as text resources through the context, and progress is reset
 * to 0. show is called here without the isShowing check that showProgress uses.
 */
public void initProgressDialogUtil(Context context, int titleID,int messageID) {
		
		if(pd == null){
			pd = new ProgressDialog(context);
			pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 水平进度条
		}
		pd.setTitle(context.getText(titleID));
		pd.setMessage(context.getText(messageID));
		pd.setProgress(0);
		pd.show();
	}
	
	
}
