/*
 * Holds the three string fields of an API answer, code, msg and data, with plain getters and
 * setters. Nothing is parsed or checked here, so a missing field stays null.
 */
package com.zx.a2_quickfox.bean.requestJson;

/**
 * Envelope of an accelerator API answer; data is the encoded body.
 */
public class BaseResponse {
    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
