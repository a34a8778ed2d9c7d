/*
 * A TextView that draws its content rotated by an angle read from the rotationAngle XML attribute,
 * which defaults to 0. onMeasure squares the view so the turned text has room. Only drawing is
 * rotated; layout and touch areas are not.
 */
package com.soltatec.gamblingdaily.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.soltatec.gamblingdaily.R;

/**
 * 按指定角度旋转绘制的TextView
 */

public class RotateTextView extends TextView {

	private float rotationAngle;

	public RotateTextView(Context context) {
		this (context, null);
	}

	public RotateTextView(Context context, AttributeSet attrs) {
		this (context, attrs, 0);
	}

	public RotateTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.RotateTextView);
		// The default is 0 degrees.
		rotationAngle = ta.getFloat(R.styleable.RotateTextView_rotationAngle, 0);
		ta.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 取宽高中较大者，使旋转后内容不被裁剪
		int width = Math.max(getMeasuredWidth(), getMeasuredHeight());
		setMeasuredDimension(width, width);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
		// The pivot is the view centre; the translate before it shifts the canvas by the left
		// compound padding and top extended padding.
		canvas.rotate(rotationAngle, getWidth()/2f, getHeight()/2f);
		super.onDraw(canvas);
	}
}
