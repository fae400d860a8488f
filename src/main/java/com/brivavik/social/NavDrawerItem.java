package com.brivavik.social;

/**
 * One row of a drawer list: its title and its icon's drawable resource.
 */
public class NavDrawerItem {
    private String title;
    private int icons;

    public NavDrawerItem(String title, int icons) {
        this.title = title;
        this.icons = icons;
    }

    public String getTitle() {
        return title;
    }

    public int getIcons() {
        return icons;
    }
}
