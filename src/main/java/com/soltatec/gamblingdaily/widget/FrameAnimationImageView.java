/*
 * Starts the frame animation of an AnimationDrawable given as the image source, so it plays with
 * no caller code. Every constructor funnels into the three-argument one, where the check runs
 * after super has applied the attributes.
 */
package com.soltatec.gamblingdaily.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that starts its AnimationDrawable automatically when created.
 */
public class FrameAnimationImageView extends ImageView {

	public FrameAnimationImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
        // Only a drawable present at construction is started; one assigned later is not.
        if (getDrawable() instanceof AnimationDrawable){
            ((AnimationDrawable)getDrawable()).start();
        }
	}

	public FrameAnimationImageView(Context context) {
		this (context, null);
	}

	public FrameAnimationImageView(Context context, AttributeSet attrs) {
		this (context, attrs, 0);
	}
}
