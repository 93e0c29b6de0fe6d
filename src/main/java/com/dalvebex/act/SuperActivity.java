/*
 * Base activity that wraps each screen in the shared super_activity frame. onCreate installs the
 * crash handler, sets the frame, caches the title views and registers the activity with the
 * application, and onDestroy unregisters it. Subclasses inflate their own layout into the
 * clientLayout1 container through setClientContentView, which setAbContentView also routes to. A
 * single progress dialog is created on first use and reused.
 */
package com.dalvebex.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.dalvebex.app.TrafficApplication;
import com.dalvebex.crash.ExceptionHandler;
import com.dalvebex.dialog.ProcessDialog;
import com.dalvebex.manager.R;

public abstract class SuperActivity extends AbActivity    {
	protected TrafficApplication app;
	protected ImageView backIv;
	private TextView titleTv;
	private LinearLayout clientLayout;
	private RelativeLayout titlelayout;
	private ImageView logo_icon;
	protected Button operation;
	private ProcessDialog processDialog = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The handler is installed before super.onCreate, so exceptions thrown during setup reach
		// it too.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		super.onCreate(savedInstanceState);
		// This calls the parent's setAbContentView directly; this class's override would inflate
		// into the client area instead.
		super.setAbContentView(R.layout.super_activity);
		getTitleBar().setVisibility(View.GONE);
		backIv = (ImageView) findViewById(R.id.back);
		titleTv = (TextView) findViewById(R.id.actTitle);
		titlelayout = (RelativeLayout) findViewById(R.id.titlelayout);
		logo_icon=(ImageView) findViewById(R.id.logo_icon);
		app = TrafficApplication.getInstance();
		// The registration is matched by removeAct in onDestroy.
		app.addAct(this);
		backIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		operation = (Button) findViewById(R.id.operation);
	}
	
	protected void setTitleText(String title) {
		titleTv.setText(title);
	}
	
	protected void showoperationBtn() {
		operation.setVisibility(View.VISIBLE);
	}
	protected void showLogo() {
		logo_icon.setVisibility(View.VISIBLE);
		titleTv.setVisibility(View.GONE);
	}

	@Override
	public void setAbContentView(int resId) {
		setClientContentView(resId);
	}

	public void setClientContentView(int layoutResId) {
		// clientLayout1 exists only once onCreate has set super_activity, and each call appends
		// another inflated layout to the container.
		clientLayout = (LinearLayout) findViewById(R.id.clientLayout1);
		LayoutInflater.from(this).inflate(layoutResId, clientLayout, true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		app.removeAct(this);
	}


	protected boolean onCloseButtonClick() {
		return true;
	}
	protected void hideTitleLayout() {
		logo_icon.setVisibility(View.GONE);
		titlelayout.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void finish() {
		super.finish();
	}
	
	public void showProcessDialog() {
		// The dialog is created on the first call and reused, and it is shown only if hidden, so
		// repeated calls do not stack dialogs.
		if (processDialog == null) {
			processDialog = new ProcessDialog(this);
		}
		if (!processDialog.isShowing()) {
			processDialog.show();
		}
	}
	public void dismissProcessDialog() {
		// The null check makes a dismiss before any show a no-op.
		if (processDialog != null) {
			processDialog.dismiss();
		}
	}

}
