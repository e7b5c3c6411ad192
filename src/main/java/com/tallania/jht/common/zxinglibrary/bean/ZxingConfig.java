package com.tallania.jht.common.zxinglibrary.bean;

import java.io.Serializable;

/**
 * Scanner options passed to CaptureActivity as the extra "zxingConfig".
 */
public class ZxingConfig implements Serializable {

    /**
     * Scan over the whole preview rather than only the frame.
     */
    private boolean fullScreenScan;

    /**
     * Callers only set this; CaptureActivity decodes images and never reads it.
     */
    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
