package com.tallania.jht.modules.sys.entity;

/**
 * Reply of the version check. resource 0 means a newer APK is at url; stronger 1 makes the update
 * compulsory.
 */
public class UpdateEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 0 means a newer APK is at url; Gson also leaves it 0 when the field is missing.
         */
        private int resource;
        private String url;
        private int stronger;

        public int getResource() {
            return resource;
        }

        public String getUrl() {
            return url;
        }

        public int getStronger() {
            return stronger;
        }
    }
}
