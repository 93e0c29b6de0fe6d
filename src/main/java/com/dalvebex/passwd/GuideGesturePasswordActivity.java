/*
 * Shows an explanation and a button inside SuperActivity's client layout; the button opens the
 * screen that sets the gesture lock.
 */
package com.dalvebex.passwd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.act.SuperActivity;
import com.dalvebex.manager.R;

/**
 * Explains the gesture lock and leads to the screen that sets it.
 */
public class GuideGesturePasswordActivity extends SuperActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("手势密码");
		// The views are added to the client area of SuperActivity's frame.
		LinearLayout client = (LinearLayout) findViewById(R.id.clientLayout1);
		TextView guide = new TextView(this);
		guide.setText("手势密码：在九宫格上连接至少4个点绘制图案，绘制两次一致后保存。");
		Button start = new Button(this);
		start.setText("开始设置");
		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(GuideGesturePasswordActivity.this, CreateGesturePasswordActivity.class));
				// Finishing here means Back from the setup screen does not return to this guide.
				finish();
			}
		});
		client.addView(guide);
		client.addView(start);
	}
}
