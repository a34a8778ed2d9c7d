/*
 * An ImageView that clips its own drawing to the padded content area, shaped as a circle or a
 * rounded rectangle. setImageType picks the shape and redraws. onDraw rebuilds the clip path from
 * the current size every time, so size and padding changes need no extra call.
 */
package com.telvalin.easyrecyclerviewsidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telvalin.easyrecyclerviewsidebar.sections.EasyImageSection;

/**
 * The picture of the floating view that the sidebar shows while an image section is touched. It
 * crops its image to a rounded square (ROUND) or a circle (CIRCLE).
 */
public class EasyFloatingImageView extends ImageView {

    /**
     * Same values as in EasyImageSection, so a section's imageType can be passed straight to
     * setImageType.
     */
    public static final int ROUND = EasyImageSection.ROUND;
    public static final int CIRCLE = EasyImageSection.CIRCLE;

    private static final float ROUND_RADIUS_DP = 6f;

    private int imageType = CIRCLE;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public EasyFloatingImageView(Context context) {
        super(context);
    }

    public EasyFloatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyFloatingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageType(int imageType) {
        // Any other value, such as 0, is ignored and the current shape is kept.
        if (imageType != ROUND && imageType != CIRCLE) return;
        this.imageType = imageType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        clipPath.reset();
        if (imageType == CIRCLE) {
            // Half the shorter side, so a 100 by 60 content area gets a circle of radius 30
            // centred in it.
            float radius = Math.min(bounds.width(), bounds.height()) / 2f;
            clipPath.addCircle(bounds.centerX(), bounds.centerY(), radius, Path.Direction.CW);
        } else {
            // Fixed at 6dp; at a density of 3 that gives 18 pixels for each corner.
            float radius = ROUND_RADIUS_DP * getResources().getDisplayMetrics().density;
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        }
        // Saving and restoring around super.onDraw keeps the clip from applying to anything drawn
        // after the image.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
