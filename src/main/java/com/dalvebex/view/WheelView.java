package com.dalvebex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A picker wheel: shows the adapter's items around the current one, which a vertical drag moves
 * by whole items; on release the wheel settles on the nearest item. A cyclic wheel wraps around.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int itemHeight;
	private WheelAdapter adapter;
	private int currentItem;
	private boolean cyclic;
	private Scroller scroller;
	/** How far the items are drawn off their places, in pixels, while dragging or settling. */
	private int offset;
	private float lastY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		itemHeight = (int) (36 * density);
		paint.setTextSize(16 * density);
		paint.setColor(0xff888888);
		paint.setTextAlign(Paint.Align.CENTER);
		currentPaint.set(paint);
		currentPaint.setColor(0xff000000);
		scroller = new Scroller(context);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	/** Used when the wheel settles after a drag. */
	public void setInterpolator(Interpolator interpolator) {
		scroller = new Scroller(getContext(), interpolator);
	}

	public void setCurrentItem(int index) {
		currentItem = normalise(index);
		invalidate();
	}

	public String getCurrentItemValue() {
		return adapter.getItem(currentItem);
	}

	/** The index within the items, wrapped when cyclic, clamped otherwise. */
	private int normalise(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0) {
			return 0;
		}
		return cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null) {
			return;
		}
		int centre = getHeight() / 2;
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = currentItem + i;
			if (!cyclic && (index < 0 || index >= adapter.getItemsCount())) {
				continue;
			}
			String item = adapter.getItem(normalise(index));
			float y = centre + i * itemHeight + offset + paint.getTextSize() / 3;
			canvas.drawText(item == null ? "" : item, getWidth() / 2f, y, i == 0 ? currentPaint : paint);
		}
		canvas.drawLine(0, centre - itemHeight / 2f, getWidth(), centre - itemHeight / 2f, paint);
		canvas.drawLine(0, centre + itemHeight / 2f, getWidth(), centre + itemHeight / 2f, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				scroller.forceFinished(true);
				lastY = event.getY();
				return true;
			case MotionEvent.ACTION_MOVE:
				offset += (int) (event.getY() - lastY);
				lastY = event.getY();
				// A drag down by more than half an item shows the item before, a drag up the one after.
				while (Math.abs(offset) > itemHeight / 2 && normalise(currentItem - Integer.signum(offset)) != currentItem) {
					currentItem = normalise(currentItem - Integer.signum(offset));
					offset -= Integer.signum(offset) * itemHeight;
				}
				invalidate();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				scroller.startScroll(0, offset, 0, -offset);
				invalidate();
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			offset = scroller.getCurrY();
			invalidate();
		}
	}
}
