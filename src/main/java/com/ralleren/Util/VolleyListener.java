/*
 * Merges Volley's string-response and error callbacks so one object handles both outcomes.
 */
package com.ralleren.Util;

import com.android.volley.Response;

public interface VolleyListener extends Response.Listener<String>,Response.ErrorListener {
}
