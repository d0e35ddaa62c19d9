/*
 * Stand-in for the Umeng page statistics. Nothing is collected: the page mode is only kept.
 */
package com.umeng.analytics;

public class MobclickAgent {
    private static PageMode sPageMode;

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        sPageMode = mode;
    }
}
