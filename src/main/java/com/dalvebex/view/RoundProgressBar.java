/*
 * The progress field, clamped by setProgress, drives each onDraw. Each draw paints a grey full
 * ring, an orange arc over it and the percentage centred in the square set by the smaller side.
 */
package com.dalvebex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top to the progress, out of 100, with the percentage in
 * its middle.
 */
public class RoundProgressBar extends View {
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int progress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(8 * density);
		ringPaint.setColor(0xffdddddd);
		progressPaint.set(ringPaint);
		progressPaint.setColor(0xffff8800);
		textPaint.setTextSize(18 * density);
		textPaint.setColor(0xffff8800);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/** Progress out of 100; values outside 0 to 100 are held at the nearer end. */
	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The ring is inset by its stroke width so the stroke, centred on the oval's edge, stays
		// inside the view.
		float inset = ringPaint.getStrokeWidth();
		float size = Math.min(getWidth(), getHeight());
		oval.set(inset, inset, size - inset, size - inset);
		canvas.drawArc(oval, 0, 360, false, ringPaint);
		// The arc starts at -90 degrees, the top, and sweeps progress/100 of a full turn: 25 gives
		// 90 degrees.
		canvas.drawArc(oval, -90, 360 * progress / 100f, false, progressPaint);
		// Adding a third of the text size to the baseline lowers the digits to sit near the
		// centre.
		canvas.drawText(progress + "%", size / 2, size / 2 + textPaint.getTextSize() / 3, textPaint);
	}
}
