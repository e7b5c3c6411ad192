/*
 * Banner image loader that loads each image path into the banner's ImageView through GlideUtils;
 * createImageView supplies a plain ImageView.
 */
package com.tallania.jht.modules.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.tallania.jht.common.utils.GlideUtils;
import com.youth.banner.loader.ImageLoader;

//图片展示工具类
public class MyLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The banner must be given String paths; any other type throws ClassCastException.
        GlideUtils.load(context, (String) path, imageView);
    }

    //提供创建imageview 的接口，你可以使用自己创建的ImageView，
    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        return imageView;
    }
}
