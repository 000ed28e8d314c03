package com.torderel.marketbox.network.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.torderel.marketbox.network.ProgressOutputStream;
import com.torderel.marketbox.network.ProgressResponseListener;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

/**
 * Multipart upload of one file plus the params as text parts. The body is built once, in the
 * constructor.
 */
public class ImageUploadRequest extends JsonRequest {

    /**
     * 发送文件用的body
     */
    private HttpEntity entity;
    /**
     * 参数
     */
    private JSONObject params;

    /** 向服务器传输的upload文件 */
    private File file;

    /** upload的名称 */
    private String partName = "image";

    /** 进度监听 */
    private final ProgressResponseListener<JSONObject> progressListener;

    /**
     * 发送文件的json请求
     * 
     * @param method 发送方式
     * @param url 发送地址
     * @param params 参数
     * @param listener 成功监听,包括进度信息的监听
     * @param errorListener 失败监听
     * @param file 发送的文件
     * @param partName 发送名称
     */
    public ImageUploadRequest(int method, String url, JSONObject params, ProgressResponseListener<JSONObject> listener,
            Response.ErrorListener errorListener, File file, String partName) {
        // The parent gets no JSON body. getBody() is overridden below, so the parent's form encoding of
        // requestBody is never used for this request.
        super(method, url, null, listener, errorListener);
        this.params = params;
        this.file = file;
        this.partName = partName;
        this.progressListener = listener;
        // Must run last, because buildEntity reads partName, file and params, all assigned above.
        // A null partName replaces the "image" default.
        entity = buildEntity();
    }

    /**
     * 构建entity
     * 
     * @return entity
     */
    private HttpEntity buildEntity() {
        final MultipartEntity entity = new MultipartEntity();

        // 文件数据
        entity.addPart(partName, new FileBody(file));

        // 其余参数
        if (null != params) {
            final Iterator<String> iterator = params.keys();
            while (iterator.hasNext()) {
                final String key = iterator.next();
                try {
                    // optString gives "" for a missing value. A key whose encoding fails is logged
                    // and left out of the body.
                    entity.addPart(key, new StringBody(params.optString(key)));
                } catch (UnsupportedEncodingException e) {
                    Logger.e(e, "");
                    Response.error(new VolleyError(e));
                }
            }
        }

        return entity;
    }

    /**
     * 这个方法是用来设置Content-Type的
     * 
     * @return Content-Type
     */
    @Override
    public String getBodyContentType() {
        // The header comes from the same entity that writes the body, so the boundary in
        // Content-Type matches the one in the bytes.
        return entity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            if (null == progressListener) {
                entity.writeTo(new FilterOutputStream(bos));
            } else {
                // The whole body is buffered in memory. The progress total is file.length(), which
                // leaves out the text parts and boundaries.
                entity.writeTo(new ProgressOutputStream(bos, progressListener, file.length()));
            }
        } catch (final IOException e) {
            // On a write failure the request fails rather than sending a partial body.
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
            throw new AuthFailureError("IOException writing multipart body", e);
        }

        return bos.toByteArray();
    }

}
