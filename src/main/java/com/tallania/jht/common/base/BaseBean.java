package com.tallania.jht.common.base;

/**
 * Response envelope read by Gson. The server answers in one of two shapes:
 * code/message/data (with totalPage for paged lists) or returnCode/returnMessage/object.
 */
public class BaseBean<T> {

    private int code;
    private String message;
    private int returnCode;
    private String returnMessage;
    /**
     * 0 for replies that are not paged.
     */
    private int totalPage;
    /**
     * Unlike the other fields this one is public, so callers read it directly or through getData.
     */
    public T data;
    /**
     * Which pair is filled depends on the reply's shape; the other pair stays null or 0.
     */
    private T object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public T getData() {
        return data;
    }

    public T getObject() {
        return object;
    }
}
