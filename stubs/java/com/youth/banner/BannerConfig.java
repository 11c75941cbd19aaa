// Stand-in for the com.youth.banner 1.x library (not served by any registry): the constants the app names.
package com.youth.banner;

/**
 * Style and gravity values for {@link Banner}.
 */
public class BannerConfig {

    /** Banner style without a page indicator. */
    public static final int NOT_INDICATOR = 0;
    /** Indicator gravity: centred. */
    public static final int CENTER = 6;
}
