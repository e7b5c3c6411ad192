package com.tallania.jht.modules.query.entity;

/**
 * Reply of the transfer order detail request; only the return code and message are read.
 */
public class OrderTrDetailsEntity {

    private String returnCode;
    private String returnMessage;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }
}
