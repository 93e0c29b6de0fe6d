package com.dalvebex.passwd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots; a finger drawn across it joins the dots it passes, and lifting it reports
 * the joined cells (0 to 8, row by row) in order.
 */
public class LockPatternView extends View {
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<Integer> pattern = new ArrayList<Integer>();
	private OnPatternListener listener;

	public interface OnPatternListener {
		void onPatternDetected(List<Integer> pattern);
	}

	public LockPatternView(Context context) {
		super(context);
		dotPaint.setColor(0xff666666);
		linePaint.setColor(0xff2a8cff);
		linePaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		this.listener = listener;
	}

	public void clearPattern() {
		pattern.clear();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		setMeasuredDimension(size, size);
	}

	private float cellSize() {
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = cellSize();
		for (int i = 0; i < 9; i++) {
			dotPaint.setColor(pattern.contains(i) ? 0xff2a8cff : 0xff666666);
			canvas.drawCircle((i % 3 + 0.5f) * cell, (i / 3 + 0.5f) * cell, cell / 8, dotPaint);
		}
		for (int i = 1; i < pattern.size(); i++) {
			int a = pattern.get(i - 1), b = pattern.get(i);
			canvas.drawLine((a % 3 + 0.5f) * cell, (a / 3 + 0.5f) * cell, (b % 3 + 0.5f) * cell, (b / 3 + 0.5f) * cell, linePaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			pattern.clear();
		}
		float cell = cellSize();
		int column = (int) (event.getX() / cell), row = (int) (event.getY() / cell);
		// A cell counts when the finger is near its dot, so a diagonal stroke need not join the
		// neighbouring cells it grazes.
		float dx = event.getX() - (column + 0.5f) * cell, dy = event.getY() - (row + 0.5f) * cell;
		if (column >= 0 && column < 3 && row >= 0 && row < 3 && dx * dx + dy * dy < cell * cell / 9
				&& !pattern.contains(row * 3 + column)) {
			pattern.add(row * 3 + column);
		}
		if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
			listener.onPatternDetected(new ArrayList<Integer>(pattern));
		}
		invalidate();
		return true;
	}
}
