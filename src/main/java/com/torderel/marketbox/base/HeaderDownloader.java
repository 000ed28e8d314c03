/*
 * Image downloader that adds a fixed set of request headers to every connection. It also adds any
 * per-request headers passed as the extra object, which it reads as a string map.
 */
package com.torderel.marketbox.base;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

public class HeaderDownloader extends BaseImageDownloader{
    private Map<String ,String> headers ;

    public HeaderDownloader(Context context,Map<String ,String> headerMap) {
        super(context);
        headers = headerMap ;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected HttpURLConnection createConnection(String url , Object extra) throws IOException {
        HttpURLConnection conn = super.createConnection(url, extra) ;
        // The extra object must be a String-to-String map or null; any other type fails with
        // ClassCastException.
        Map<String ,String> extraHeaders = (Map<String ,String>)extra ;
        for (Map.Entry<String, String> e : headers.entrySet()) {
            conn.setRequestProperty(e.getKey(), e.getValue());
        }
        // Per-request headers are set after the fixed ones, so a key present in both ends with the
        // per-request value.
        if (extraHeaders!=null && extraHeaders.size()>0) {
            for (Map.Entry<String, String> e : extraHeaders.entrySet()) {
                conn.setRequestProperty(e.getKey(), e.getValue());
            }
        }
        return conn ;
    }
}
