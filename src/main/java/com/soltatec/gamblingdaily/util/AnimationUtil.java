/*
 * Builds TranslateAnimations measured in multiples of the view's own width or height. All of them
 * run for 500 ms, and callers can hook a one-method callback to their end. The six public
 * factories differ only in their from and to fractions and in whether the end state is kept;
 * createTranslateAnimation builds all of them.
 */
package com.soltatec.gamblingdaily.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations, each moving a view by its own size. An "in" animation ends where the view is
 * laid out; an "out" animation starts there and keeps the view at its end, off its place.
 */
public final class AnimationUtil {

    /**
     * In milliseconds, and shared by every animation built here.
     */
    private static final long DURATION = 500;

    public interface AnimationListener {
        void onAnimFinish();
    }

    /**
     * Only static factories; the class cannot be instantiated.
     */
    private AnimationUtil() {
    }

    /**
     * Slides up from one height below into place.
     */
    public static Animation createSlideUpTranslateAnimation() {
        // On a view 200 px tall, fromY 1 starts the view 200 px lower, and it ends at offset 0.
        return createTranslateAnimation(0f, 0f, 1f, 0f, false);
    }

    /**
     * Slides down from its place by one height and stays there.
     */
    public static Animation createSlideDownTranslateAnimation() {
        // Only the drawing moves, so the view's touch area stays where it was laid out.
        return createTranslateAnimation(0f, 0f, 0f, 1f, true);
    }

    /**
     * Slides in from one width to the left.
     */
    public static Animation createSlideLeftInTranslateAnimation() {
        // On a view 300 px wide, X goes from -300 px to 0.
        return createTranslateAnimation(-1f, 0f, 0f, 0f, false);
    }

    /**
     * Slides out to the left by one width and stays there.
     */
    public static Animation createSlideLeftOutTranslateAnimation() {
        return createTranslateAnimation(0f, -1f, 0f, 0f, true);
    }

    /**
     * Slides in from one width to the right.
     */
    public static Animation createSlideRightInTranslateAnimation() {
        return createTranslateAnimation(1f, 0f, 0f, 0f, false);
    }

    /**
     * Slides out to the right by one width and stays there.
     */
    public static Animation createSlideRightOutTranslateAnimation() {
        return createTranslateAnimation(0f, 1f, 0f, 0f, true);
    }

    /**
     * Calls listener.onAnimFinish when animation ends. It replaces any listener the animation
     * had.
     */
    public static void setAnimationListener(Animation animation, final AnimationListener listener) {
        // Only the end event is forwarded; start and repeat do nothing.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onAnimFinish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * All four values are RELATIVE_TO_SELF, so when the animation is initialized X is multiplied
     * by the view's width and Y by its height.
     */
    private static Animation createTranslateAnimation(float fromX, float toX, float fromY, float toY,
                                                      boolean fillAfter) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        animation.setFillAfter(fillAfter);
        return animation;
    }
}
