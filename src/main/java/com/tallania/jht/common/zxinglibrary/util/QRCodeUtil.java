package com.tallania.jht.common.zxinglibrary.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code bitmaps (zxing core QRCodeWriter), black on white, with an optional logo in the middle.
 */
public class QRCodeUtil {

    /**
     * A size × size QR code of content. logo, when not null, is drawn centred at logoRatio of the
     * size (0.2 = a fifth); the high error-correction level keeps the code readable under it.
     * margin is the width of the white border in QR modules, as text ("0" none, "1" one module).
     * Returns null when content is empty or cannot be encoded.
     */
    public static Bitmap createQRCodeBitmap(String content, int size, Bitmap logo, float logoRatio, String margin) {
        if (content == null || content.isEmpty() || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            // When size is smaller than the code needs, the writer returns a larger matrix, so the
            // matrix's own width and height are used below.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rows are laid out one after another: pixel (x, y) sits at y * width + x.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            // The logo is drawn after the pixels are set, so it covers the modules beneath it.
            addLogo(bitmap, logo, logoRatio);
        }
        return bitmap;
    }

    /**
     * Draws logo over the middle of the code, scaled to logoRatio of the code's width (aspect
     * kept).
     */
    private static void addLogo(Bitmap code, Bitmap logo, float logoRatio) {
        // Integer sizes. For example, a 400 px code at ratio 0.2 gives an 80 px wide logo.
        int logoWidth = (int) (code.getWidth() * logoRatio);
        // A zero ratio, or a logo with no size, leaves the code as it is.
        if (logoWidth <= 0 || logo.getWidth() <= 0 || logo.getHeight() <= 0) {
            return;
        }
        // Aspect is kept: a 100 × 50 logo drawn 80 wide is 40 high, at left 160 and top 180 on a
        // 400 × 400 code.
        int logoHeight = logoWidth * logo.getHeight() / logo.getWidth();
        int left = (code.getWidth() - logoWidth) / 2;
        int top = (code.getHeight() - logoHeight) / 2;
        Canvas canvas = new Canvas(code);
        canvas.drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
    }
}
