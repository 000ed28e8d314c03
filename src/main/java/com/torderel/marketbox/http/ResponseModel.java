/*
 * Holds the result of one network request for its callback. It carries several status forms side
 * by side: the int status and status2, the string errorCode, the object errorCodeObj and the enum
 * enumStatus. Alongside these are the returned data and spare arguments (arg1, strArg1, bundle).
 * Nothing in this class keeps these fields consistent with each other. Every field is public, so
 * callers can set most of them directly; only errorCode, data and strArg1 also have setters.
 */
package com.torderel.marketbox.http;

import android.os.Bundle;

import com.torderel.marketbox.model.BaseModel;

import java.io.Serializable;

/**
 * Volley请求返回数据实体类
 *
 */
public class ResponseModel extends BaseModel implements Serializable {

    // 请求返回状态
    public enum EnumStatus {
        FAILURE, // 失败
        SUCCESS, // 成功
        SUNWEI_EXCEPTION, // 商维交互失败
        LOGINTIMEOUT, // 登录超时
        JSON_EXCEPTION, // json解析异常
        HTTP_EXCEPTION, // 网络请求失败
        ALL_EXCEPTION, // 发送请求无任何返回
        WODE_EXCEPTION, // 商职交互异常
        FORCE_UPDATE, // 服务器状态为强制升级
        AUDITING, // 正在审核中
        LIST_EMPTY // 分页加载返回空列表
    }

    // 返回码
    public Object errorCodeObj;
    /**
     * Has no setter and is assigned through the public field.
     */
    public int status;
    public String errorCode;// 错误码
    public Object data;// 服务器返回的数据
    public int arg1;
    public String strArg1;
    public Bundle bundle;
    public EnumStatus enumStatus; // 枚举类型状态码

    /**
     * Has no getter and is only reachable through the field itself.
     */
    public int status2; // 状态码2

    /**
     * 请求返回类型
     */
    public int responseType;

    @Override
    public String toString() {
        // Leaves out arg1 and bundle, and prints strArg1 under the label "strArg".
        return "ResponseModel{" +
                "errorCodeObj=" + errorCodeObj +
                ", enumStatus=" + enumStatus +
                ", responseType=" + responseType +
                ", status=" + status +
                ", status2=" + status2 +
                ", errorCode='" + errorCode + '\'' +
                ", data=" + data +
                ", strArg=" + strArg1 +
                '}';
    }

    /**
     * 获取返回码
     *
     * @return 返回码
     */
    public int getStatus() {
        return status;
    }

    /**
     * 获取错误码
     *
     * @return 错误码
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * 获取返回数据
     *
     * @return 返回结果内容
     */
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getResponseType() {
        return responseType;
    }

    /**
     * 设置错误码
     *
     * @param errorCode
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getStrArg1() {
        return strArg1;
    }

    public void setStrArg1(String strArg1) {
        this.strArg1 = strArg1;
    }
}
