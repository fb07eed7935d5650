/*
 * Wraps the outcome of a call as a status code, a message and typed data. Success results use
 * SUCCESS, and failed client calls get ERROR with null data from ClientErrorUtil.byError.
 */
package com.tormeria.framework.common;

/**
 * 接口返回结果: 状态码, 信息和数据
 */
public class ResultInfo<T> {

    public static final int SUCCESS = 200;

    public static final int ERROR = 500;

    private int code;

    private String message;

    private T data;

    /**
     * With the setters, this lets a JSON mapper build a result from a response body.
     */
    public ResultInfo() {
    }

    public ResultInfo(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() { return code; }

    public void setCode(int code) { this.code = code; }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }

    public T getData() { return data; }

    public void setData(T data) { this.data = data; }
}
