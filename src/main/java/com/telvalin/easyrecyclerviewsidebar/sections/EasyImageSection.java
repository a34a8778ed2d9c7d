/*
 * A section that carries one picture source and a crop type, and no letter.
 */
package com.telvalin.easyrecyclerviewsidebar.sections;

import android.graphics.drawable.Drawable;

/**
 * A sidebar entry shown as a picture instead of a letter. The picture comes from a resource id, a
 * drawable or a url; imageType says how EasyFloatingImageView crops it (ROUND or CIRCLE).
 */
public class EasyImageSection extends EasySection {

    public static final int ROUND = 2601;
    public static final int CIRCLE = 2602;

    public int imageType;
    public int resId;
    public Drawable drawable;
    public String url;
    public int defaultPosition;

    public EasyImageSection(int resId, int imageType, int defaultPosition) {
        // No letter, so the sidebar never draws text for an image section.
        super(null);
        // A resId of 0 counts as no picture when the sidebar loads one.
        this.resId = resId;
        this.imageType = imageType;
        this.defaultPosition = defaultPosition;
    }

    public EasyImageSection(Drawable drawable, int imageType, int defaultPosition) {
        super(null);
        // Only this source is set; resId stays 0 and url stays null.
        this.drawable = drawable;
        this.imageType = imageType;
        this.defaultPosition = defaultPosition;
    }

    public EasyImageSection(String url, int imageType, int defaultPosition) {
        super(null);
        // The sidebar draws only from drawable and resId, so a section with only a url draws
        // nothing there.
        this.url = url;
        this.imageType = imageType;
        this.defaultPosition = defaultPosition;
    }
}
