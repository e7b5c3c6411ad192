/*
 * Binds each InviteDataModel to an item_invite card in the carousel. The texts are set at once.
 * The picture, avatar and QR bitmaps are set together after Glide has loaded the picture, and then
 * the card body is made visible.
 */
package com.tallania.jht.modules.my.activity.invite;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallania.jht.R;

public class InviteAdapter extends BaseQuickAdapter<InviteDataModel, BaseViewHolder> {
    public InviteAdapter() {
        super(R.layout.item_invite);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InviteDataModel item) {
        helper.setText(R.id.name_tv, item.getName()).setText(R.id.title_tv, item.getTitle());
        // The avatar and QR bitmaps are already in memory, but they are set in the same callback
        // as the picture so all three appear together.
        Glide.with(mContext).asBitmap().load(item.getImage()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                helper.setImageBitmap(R.id.image_iv, resource);
                helper.setImageBitmap(R.id.head_image_iv, item.getHeadBitmap());
                helper.setImageBitmap(R.id.logo_iv, item.getQrCodeBitmap());
                helper.setVisible(R.id.cl, true);
            }
        });
        // Each time the item is bound, the model records the content layout of the holder it was
        // bound to.
        item.setClView((ConstraintLayout) helper.getView(R.id.content_cl));
    }
}
