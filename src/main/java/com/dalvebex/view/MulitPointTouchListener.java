/*
 * Each gesture edits a copy of the matrix saved when it began. A first finger records its start
 * point and begins a drag, and a second finger more than 10 pixels away records the midpoint and
 * begins a zoom. Each move rebuilds the matrix from the saved one, and any lifted finger ends the
 * gesture. The matrix is pushed to the ImageView after every event.
 */
package com.dalvebex.view;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Drags the picture of an ImageView with one finger and zooms it about the fingers' midpoint with
 * two.
 */
public class MulitPointTouchListener implements View.OnTouchListener {
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private final ImageView imageView;
	private final Matrix matrix = new Matrix();
	private final Matrix savedMatrix = new Matrix();
	private final PointF start = new PointF();
	private final PointF mid = new PointF();
	private int mode = NONE;
	private float oldDistance;

	public MulitPointTouchListener(ImageView imageView) {
		this.imageView = imageView;
		// The MATRIX scale type is what makes the ImageView draw with the matrix passed to
		// setImageMatrix.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		matrix.set(imageView.getImageMatrix());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				savedMatrix.set(matrix);
				start.set(event.getX(), event.getY());
				mode = DRAG;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				oldDistance = distance(event);
				// Fingers closer than 10 pixels start no zoom, so the ratio below is never taken
				// over a near-zero start distance.
				if (oldDistance > 10f) {
					savedMatrix.set(matrix);
					mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
					mode = ZOOM;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (mode == DRAG) {
					matrix.set(savedMatrix);
					matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
				} else if (mode == ZOOM && event.getPointerCount() > 1) {
					// Scale is relative to the starting distance: fingers 100 pixels apart spread
					// to 150 give 1.5.
					float scale = distance(event) / oldDistance;
					matrix.set(savedMatrix);
					matrix.postScale(scale, scale, mid.x, mid.y);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				mode = NONE;
				break;
			default:
				break;
		}
		imageView.setImageMatrix(matrix);
		return true;
	}

	private static float distance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
