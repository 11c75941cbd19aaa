// Stand-in for the com.youth.banner 1.x library (not served by any registry): the click callback.
package com.youth.banner.listener;

/**
 * Told which page was showing when the banner was tapped.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
