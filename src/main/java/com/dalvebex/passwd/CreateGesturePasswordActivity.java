/*
 * Runs a two-step drawing. While firstPattern is null the screen waits for a first drawing; once
 * it is set, the next drawing is compared with it. A drawing that is too short leaves the state
 * unchanged, and a mismatch goes back to the first step.
 */
package com.dalvebex.passwd;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.act.SuperActivity;
import com.dalvebex.app.TrafficApplication;
import com.dalvebex.manager.R;

import java.util.List;

/**
 * Draws a new gesture lock twice; when both match it replaces the saved one.
 */
public class CreateGesturePasswordActivity extends SuperActivity implements LockPatternView.OnPatternListener {
	/**
	 * A drawing with fewer cells, for example 3, is rejected and does not count as the first
	 * drawing.
	 */
	private static final int MIN_CELLS = 4;
	private TextView prompt;
	private LockPatternView patternView;
	private List<Integer> firstPattern;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("设置手势密码");
		LinearLayout client = (LinearLayout) findViewById(R.id.clientLayout1);
		prompt = new TextView(this);
		prompt.setText("请绘制手势密码");
		patternView = new LockPatternView(this);
		patternView.setOnPatternListener(this);
		client.addView(prompt);
		client.addView(patternView);
	}

	@Override
	public void onPatternDetected(List<Integer> pattern) {
		// The drawn pattern is cleared after every attempt, whatever its outcome.
		patternView.clearPattern();
		if (pattern.size() < MIN_CELLS) {
			prompt.setText("至少连接" + MIN_CELLS + "个点，请重新绘制");
		} else if (firstPattern == null) {
			firstPattern = pattern;
			prompt.setText("请再次绘制以确认");
		} else if (firstPattern.equals(pattern)) {
			// Overwrites any pattern that was saved before.
			TrafficApplication.getInstance().getLockPatternUtils().saveLockPattern(pattern);
			Toast.makeText(this, "手势密码已保存", Toast.LENGTH_LONG).show();
			finish();
		} else {
			firstPattern = null;
			prompt.setText("两次绘制不一致，请重新绘制");
		}
	}
}
