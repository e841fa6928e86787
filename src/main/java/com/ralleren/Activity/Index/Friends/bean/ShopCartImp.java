/*
 * Callbacks fired after a cart row's add or remove click.
 */
package com.ralleren.Activity.Index.Friends.bean;

import android.view.View;

public interface ShopCartImp {

    void add(View view, int position);

    void remove(View view, int position);
}
