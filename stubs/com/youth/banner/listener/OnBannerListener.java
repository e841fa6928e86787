/*
 * Stand-in for the Banner library (com.youth.banner:banner 1.4.x, not served): the listener told
 * which page (0-based) of the banner was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
