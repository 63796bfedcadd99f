package com.zenratec.antisocial_personal.deprecated.util.model;

/**
 * One cell of the blocking-mode grid: its icon and its title. Written from its callers
 * (BlockingModeFragment, GridModeAdapter).
 */
public class TabMode {

    private int drawable;
    private String title;

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
