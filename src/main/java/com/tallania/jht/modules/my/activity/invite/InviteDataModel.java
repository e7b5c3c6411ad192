/*
 * Holds one invite card: the picture URL and texts from the server, plus the QR and avatar bitmaps
 * built by the presenter. The adapter reads it to draw the carousel, and InviteActivity reads it
 * to redraw the card for sharing.
 */
package com.tallania.jht.modules.my.activity.invite;

import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;

public class InviteDataModel {
    /**
     * One per card; it encodes that card's share URL.
     */
    private Bitmap qrCodeBitmap;
    private Bitmap headBitmap;
    private String image;
    private String name;
    private String title;
    /**
     * Set by InviteAdapter to the content layout of the holder each time the card is bound.
     */
    private ConstraintLayout clView;
    private Bitmap viewBitmap;

    public InviteDataModel(String image, String name, String title, Bitmap qrCodeBitmap, Bitmap headBitmap) {
        this.image = image;
        this.name = name;
        this.title = title;
        this.qrCodeBitmap = qrCodeBitmap;
        this.headBitmap = headBitmap;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getQrCodeBitmap() {
        return qrCodeBitmap;
    }

    public Bitmap getHeadBitmap() {
        return headBitmap;
    }

    public String getImage() {
        return image;
    }

    public Bitmap getViewBitmap() {
        return viewBitmap;
    }

    public ConstraintLayout getClView() {
        return clView;
    }

    public void setClView(ConstraintLayout clView) {
        this.clView = clView;
    }
}
