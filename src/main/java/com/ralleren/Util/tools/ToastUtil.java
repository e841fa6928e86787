/*
 * Shows short toasts through one shared Toast, so a new message replaces the current text instead
 * of queuing a second toast.
 */
package com.ralleren.Util.tools;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Toast mToast;

    /**
     * The Toast is built with the Context from the first call. Later calls reuse it and only
     * change its text.
     */
    public static void ShowToast(Context mContext, String content) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, content, Toast.LENGTH_SHORT);
        } else
            mToast.setText(content);
        mToast.show();
    }
}
