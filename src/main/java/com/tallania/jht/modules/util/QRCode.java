package com.tallania.jht.modules.util;

import android.graphics.Bitmap;

import com.tallania.jht.common.zxinglibrary.util.QRCodeUtil;

/**
 * QR codes for the invite cards.
 */
public class QRCode {

    /**
     * A size × size QR code of content with logo drawn in the middle at a fifth of the width and a
     * one-module white border.
     */
    public static Bitmap createQRCodeWithLogo6(String content, int size, Bitmap logo) {
        // 0.2f is the logo's share of the width: a size of 500 gives a 100 px logo.
        return QRCodeUtil.createQRCodeBitmap(content, size, logo, 0.2f, "1");
    }
}
