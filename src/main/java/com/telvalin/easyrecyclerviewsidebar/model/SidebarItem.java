package com.telvalin.easyrecyclerviewsidebar.model;

import android.graphics.drawable.Drawable;

public class SidebarItem extends BaseItem {
    public int index;
    public String title;
    public Drawable icon;
    public int count;
    public int textColor;

    /**
     * Leaves subtitle null; icon and textColor keep their defaults until they are set directly.
     */
    public SidebarItem(String title, int index, int count) {
        this(title, index, null, count);
    }

    public SidebarItem(String title, int index, String subtitle, int count) {
        super(subtitle);
        this.title = title;
        this.index = index;
        this.count = count;
    }
}
