/*
 * Fills a grid of square image cells from ImageBean files with one fixed layout. Each cell is
 * sized to a third of the screen width left after 80dp, and only the first nine positions are
 * shown.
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

public class ImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    public static final String WIDTH = "width";

    private List<ImageBean> data;

    public ImageAdapter(List<ImageBean> data) {
        super(data);
        this.data = data;

        setMultiTypeDelegate(new MultiTypeDelegate<ImageBean>() {
            @Override
            protected int getItemType(ImageBean imageBean) {
                return 100;
            }
        });
        getMultiTypeDelegate().registerItemType(100, R.layout.adapter_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.image_icon).getLayoutParams();
        // If getScreenSize returns 1080 and dp2px(80) returns 240, the side is (1080 - 240) / 3 =
        // 280; width and height match, so cells are square.
        layoutParams.width = (new ScreenUtils().getScreenSize(WIDTH) - UIUtils.dp2px(80)) / 3;
        layoutParams.height = (new ScreenUtils().getScreenSize(WIDTH) - UIUtils.dp2px(80)) / 3;
        helper.getView(R.id.image_icon).setLayoutParams(layoutParams);

        // Positions 0 to 8 are shown and later ones are set GONE, giving at most a three-by-three
        // grid; the image is loaded in both branches.
        if (helper.getAdapterPosition() < 9) {
            GlideUtils.loadFile(mContext, item.getFiles(),((ImageView) helper.getView(R.id.image_icon)));
            helper.setGone(R.id.image_icon, true);
        } else {
            GlideUtils.loadFile(mContext, item.getFiles(),((ImageView) helper.getView(R.id.image_icon)));
            helper.setGone(R.id.image_icon, false);
        }
    }

}
