package com.tallania.jht.common.zxinglibrary.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * QR code reader without a camera: it decodes (zxing core) a QR code in an image and returns its
 * text to the caller as the result extra "codedContent" with RESULT_OK.
 * The image is the Uri in the starting Intent's data (content:// or file://); without one, the
 * system image picker (ACTION_GET_CONTENT, image/*) is opened and the picked image is decoded.
 * The extra "zxingConfig" (ZxingConfig) of the callers is accepted and not needed here.
 * When no image is given or no QR code is found, it finishes with RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    public static final String CODED_CONTENT = "codedContent";

    private static final int REQUEST_PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the picker has already been started, so it is not opened a second time.
        // Its result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Uri uri = getIntent().getData();
        // An image given by the caller is decoded at once, and the picker never opens.
        if (uri != null) {
            decode(uri);
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        try {
            startActivityForResult(pick, REQUEST_PICK_IMAGE);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE) {
            return;
        }
        // Backing out of the picker, or an answer without a Uri, counts as cancelled.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            decode(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void decode(Uri uri) {
        String text = readQRCode(uri);
        if (text == null) {
            // The toast shows only for a failed decode, not for a cancelled pick.
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, text));
        }
        finish();
    }

    /**
     * The text of the QR code in the image, or null when the image cannot be read or holds none.
     */
    private String readQRCode(Uri uri) {
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
        // BitmapFactory gives null for data it cannot decode as an image.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // This takes one int per pixel at full size, so a 4000 × 3000 picture takes 12,000,000
        // ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER trades time for accuracy. CHARACTER_SET reads text as UTF-8 when the code
        // declares no encoding.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new QRCodeReader().decode(binaryBitmap, hints).getText();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            return null;
        }
    }
}
