/*
 * Checks runtime permissions against the application context. Before Android M it reports nothing
 * lacking, since permissions are granted at install there. PERMISSION holds the phone-state
 * permission in an array.
 */
package com.ralleren.Util.tools;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.ralleren.ProjectApplication;

public class PermissionUtil {

	public static String[] PERMISSION = {
			Manifest.permission.READ_PHONE_STATE
	};

	/**
	 * True only when the permission is currently denied on Android M or later.
	 */
	public static boolean isLacksOfPermission(String permission) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return ContextCompat.checkSelfPermission( ProjectApplication.getInstance().getApplicationContext(), permission) == PackageManager.PERMISSION_DENIED;
		}
		return false;
	}

}
