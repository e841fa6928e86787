/*
 * Stand-in for the Banner library (com.youth.banner:banner 1.4.x, not served): makes the view of
 * one banner page and shows one image (a URL, resource, ...) in it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
