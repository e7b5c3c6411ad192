/*
 * Sizes and fills the thumbnail grid of images picked for a feedback submission. Each ImageBean
 * uses one fixed layout. Its image view is resized to a fifth of the screen width left after 80dp,
 * then loaded from the bean's files, and it is shown only at the first five adapter positions.
 */
package com.tallania.jht.modules.my.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.GlideUtils;
import com.tallania.jht.common.utils.ScreenUtils;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.my.entity.ImageBean;

import java.util.List;

/**
 * Description: adapter for submit feedback image
 * 提交反馈意见的图片适配器
 */
public class FeedImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    public static final String WIDTH = "width";

    private List<ImageBean> data;

    public FeedImageAdapter(List<ImageBean> data) {
        super(data);
        this.data = data;

        setMultiTypeDelegate(new MultiTypeDelegate<ImageBean>() {
            @Override
            protected int getItemType(ImageBean imageBean) {
                return 100;
            }
        });
        getMultiTypeDelegate().registerItemType(100, R.layout.adapter_feed_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.feed_image_icon).getLayoutParams();
        // If getScreenSize returns 1080 and dp2px(80) returns 240, each side is (1080 - 240) / 5 =
        // 168; the height uses the same sum, so the cell stays square.
        layoutParams.width = (new ScreenUtils().getScreenSize(WIDTH) - UIUtils.dp2px(80)) / 5;
        layoutParams.height = (new ScreenUtils().getScreenSize(WIDTH) - UIUtils.dp2px(80)) / 5;
        helper.getView(R.id.feed_image_icon).setLayoutParams(layoutParams);

        // Positions 0 to 4 stay visible and every later one is set GONE, so at most five images
        // show even though every bean is still loaded.
        if (helper.getAdapterPosition() < 5) {
            GlideUtils.loadFile(mContext, item.getFiles(), ((ImageView) helper.getView(R.id.feed_image_icon)));
            helper.setGone(R.id.feed_image_icon, true);
        } else {
            GlideUtils.loadFile(mContext, item.getFiles(),((ImageView) helper.getView(R.id.feed_image_icon)));
            helper.setGone(R.id.feed_image_icon, false);
        }
    }

}
