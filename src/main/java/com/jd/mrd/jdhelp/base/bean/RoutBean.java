/*
 * Holds route path strings: menu, save, me and show-other paths. Three constructors set
 * progressively more fields. Menu, save and me paths default to empty strings, while the
 * show-other path defaults to null.
 */
package com.jd.mrd.jdhelp.base.bean;

public class RoutBean {
    private String menuPath = "";
    private String savePath = "";
    private String mePath = "";
    /**
     * This field has no initializer, so it stays null unless a constructor or setShowOtherPath
     * assigns it.
     */
    private String mShowOtherPath;
    public RoutBean(String menuPath, String savePath) {
        super();
        this.menuPath = menuPath;
        this.savePath = savePath;
    }
    /**
     * Note the parameter order: the show-other path comes before the me path.
     */
    public RoutBean(String menuPath, String savePath, String mShowOtherPath,String mePath) {
        super();
        this.menuPath = menuPath;
        this.savePath = savePath;
        this.mShowOtherPath = mShowOtherPath;
        this.mePath = mePath;
    }
    /**
     * Delegates to the two-argument constructor, so mePath keeps its empty-string default.
     */
    public RoutBean(String menuPath, String savePath, String mShowOtherPath) {
        this(menuPath, savePath);
        this.mShowOtherPath = mShowOtherPath;
    }
    public String getMenuPath() {
        return menuPath;
    }

    public void setMenuPath(String menuPath) {
        this.menuPath = menuPath;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getShowOtherPath() {
        return mShowOtherPath;
    }

    public void setShowOtherPath(String showOtherPath) {
        this.mShowOtherPath = showOtherPath;
    }

    public String getMePath() {
        return mePath;
    }

    public void setMePath(String mePath) {
        this.mePath = mePath;
    }
}
