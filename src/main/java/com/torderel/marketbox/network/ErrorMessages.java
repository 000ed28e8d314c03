/*
 * Turns a Volley failure into a localized message from string resources, so callers can show one
 * text per kind of error. Any error that matches none of the checked kinds falls through to the
 * generic net_error text.
 */
package com.torderel.marketbox.network;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.torderel.marketbox.R;

/**
 * The text shown to the user for a Volley error.
 */
public class ErrorMessages {

    public static String getMessage(VolleyError error, Context context) {
        if (error instanceof TimeoutError || error instanceof NetworkError) {
            // NoConnectionError is a NetworkError
            return context.getString(R.string.error_network_connection);
        } else if (error instanceof ParseError) {
            return context.getString(R.string.http_response_data_format_error);
        } else if (error instanceof ServerError) {
            return context.getString(R.string.system_error);
        }
        // Reached by any other VolleyError, for example an AuthFailureError or a plain
        // VolleyError.
        return context.getString(R.string.net_error);
    }

    /**
     * Second name for getMessage; it returns exactly the same text.
     */
    public static String getErrorMessage(VolleyError error, Context context) {
        return getMessage(error, context);
    }
}
