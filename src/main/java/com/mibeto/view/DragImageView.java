/*
 * Lets a picture larger than the screen be panned by dragging. onMeasure sizes the view to the
 * drawable's own pixel size. The touch handler moves the view with layout() by the finger's offset
 * since the press. clamp keeps each edge within the display area stored by setActivity or by the
 * two setters.
 */
package com.mibeto.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView as large as its image, even beyond the screen, that follows the finger. It is
 * dragged within the display area it is given (the whole screen until setDisplayWidth and
 * setDisplayHeight are called), no further than its own edges: a view larger than the area always
 * covers it, a smaller one stays inside it.
 */
public class DragImageView extends ImageView {

	private int displayWidth;
	private int displayHeight;
	private float downX, downY;
	private int downLeft, downTop;

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setActivity(Activity activity) {
		displayWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		displayHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
	}

	public void setDisplayWidth(int width) {
		displayWidth = width;
	}

	public void setDisplayHeight(int height) {
		displayHeight = height;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (getDrawable() == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			setMeasuredDimension(getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
		}
	}

	/**
	 * Limits start to the range between 0 and area - size, whichever way round they fall. With
	 * area 320 and size 400 the range is -80..0, so -5000 becomes -80. With size 100 the range is
	 * 0..220, which keeps the view inside.
	 */
	private static int clamp(int start, int size, int area) {
		int min = Math.min(0, area - size);
		int max = Math.max(0, area - size);
		return Math.max(min, Math.min(max, start));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates are used because getX and getY are relative to the view, and
			// the view itself moves during the drag.
			downX = event.getRawX();
			downY = event.getRawY();
			downLeft = getLeft();
			downTop = getTop();
			// Returning true on the press is what lets the following move events reach this view.
			return true;
		case MotionEvent.ACTION_MOVE:
			int left = clamp(downLeft + (int) (event.getRawX() - downX), getWidth(), displayWidth);
			int top = clamp(downTop + (int) (event.getRawY() - downY), getHeight(), displayHeight);
			layout(left, top, left + getWidth(), top + getHeight());
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
