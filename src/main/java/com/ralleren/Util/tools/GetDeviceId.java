/*
 * Returns the telephony device identifier and keeps the TelephonyManager in a static field, so a
 * null context reuses the manager from an earlier call.
 */
package com.ralleren.Util.tools;

import android.content.Context;
import android.telephony.TelephonyManager;

public class GetDeviceId {

    private static TelephonyManager sTm;

    public static String UUID(Context context) {

            if (context != null) {
                sTm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            }
            return sTm.getDeviceId();
        }
    }
