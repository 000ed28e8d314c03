/*
 * Public status code and remark with no accessors; status starts at 0.
 */
package com.torderel.marketbox.model;

public class BaseResponse {
    /**
     * 返回状态码
     */
    public int status;
    /**
     * 备注信息
     */
    public String remark;
}
