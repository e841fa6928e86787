/*
 * Tells a listener that the cart row at a position gained or lost one unit.
 */
package com.ralleren.Activity.Index.Picture.bean;

import android.view.View;

// 购物车数量变化的回调
public interface ShopCartImp {

    void remove(View v, int position);

    void add(View v, int position);
}
