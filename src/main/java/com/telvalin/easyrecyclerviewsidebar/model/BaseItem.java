package com.telvalin.easyrecyclerviewsidebar.model;

public class BaseItem {
    public String subtitle;

    /**
     * Subtitle may be null, because SidebarItem's three-argument constructor passes null.
     */
    public BaseItem(String subtitle) {
        this.subtitle = subtitle;
    }
}
