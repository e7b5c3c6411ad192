package com.tallania.jht.modules.home.entity;

/**
 * Reply of the announcement detail request; code 0 means data holds the announcement.
 */
public class AnnounceEntity {

    private int code;
    private AnnounceBean data;

    public int getCode() {
        return code;
    }

    /**
     * Read data only when getCode() returns 0.
     */
    public AnnounceBean getData() {
        return data;
    }
}
