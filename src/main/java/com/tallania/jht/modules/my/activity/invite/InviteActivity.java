/*
 * Shows the invite screen: a carousel of three share cards with a dot indicator, two counter texts
 * and two share buttons. initData sets up the carousel and asks the presenter for data. The
 * presenter answers with showData, which fills the counters, sizes the indicator to the list and
 * loads the adapter. Page changes from the layout manager reach the indicator through
 * onPageChange. A share click redraws the current card into the activity's own card layout, takes
 * a snapshot of that view as a bitmap and hands it to WXShare, and the loading state stays on
 * until the snapshot is handed over or the picture fails.
 */
package com.tallania.jht.modules.my.activity.invite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyveno.shjh.trade.share.OnResponseListener;
import com.cyveno.shjh.trade.share.WXShare;
import com.leochuan.CarouselLayoutManager;
import com.leochuan.CenterSnapHelper;
import com.leochuan.ViewPagerLayoutManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.utils.ToastUtil;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.modules.sys.activity.bill.SepecilGljActivity;
import com.tallania.jht.modules.util.BitmapUtil;
import com.tallania.jht.view.ScaleCircleNavigator;

import java.lang.reflect.Field;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InviteActivity extends BaseActivityNew<InviteContract.Present> implements InviteContract.View {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.image_iv)
    ImageView imageIv;
    @BindView(R.id.head_image_iv)
    RoundedImageView headImageIv;
    @BindView(R.id.glj_amount_tv)
    TextView glj_amount_tv;
    @BindView(R.id.share_amount_tv)
    TextView share_amount_tv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.logo_iv)
    ImageView logoIv;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.content_cl)
    ConstraintLayout contentCl;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Created with the activity so it already exists when initData attaches it; showData replaces
     * its list.
     */
    private InviteAdapter mAdapter = new InviteAdapter();
    private CarouselLayoutManager mGalleryLayoutManager;
    /**
     * Commission text from the last showData call. It is null until data arrives, and while it is
     * null or empty a tap on the amount does nothing.
     */
    private String commisionMoney;

    @OnClick({R.id.glj_amount_tv, R.id.share_amount_tv})
    public void onClick(View view) {
        // The amount tap opens the detail screen only once commisionMoney holds text, and passes
        // that text as the specialType extra.
        if (view.getId() == R.id.glj_amount_tv) {
            if (!TextUtils.isEmpty(commisionMoney)) {
                startActivity(new Intent(this, SepecilGljActivity.class).putExtra("specialType", commisionMoney));
            }
        } else if (view.getId() == R.id.share_amount_tv) {
            startActivity(new Intent(this, InvitePersonActivity.class));
        }
    }

    @Override
    protected InviteContract.Present createPresenter() {
        return new InviteContract.Present(this);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("邀请有礼");
        // Raise the RecyclerView fling speed limit via reflection
        try {
            // The field is looked up on rv's runtime class. If that is a subclass of RecyclerView,
            // getDeclaredField throws, the catch logs the error and the default fling limit stays.
            Field field = rv.getClass().getDeclaredField("mMaxFlingVelocity");
            field.setAccessible(true);
            field.set(rv, 3800);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Spacing is 26dp converted to pixels. A min scale of 0.8 shrinks the side cards. With
        // infinite scrolling off, carousel positions equal list indexes, and onViewClicked relies
        // on that when it calls getItem(getCurrentPosition()).
        mGalleryLayoutManager = new CarouselLayoutManager(this, SizeUtils.dp2px(26));
        mGalleryLayoutManager.setMinScale(0.8f);
        mGalleryLayoutManager.setInfinite(false);
        mGalleryLayoutManager.setOnPageChangeListener(new ViewPagerLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rv.setLayoutManager(mGalleryLayoutManager);
        rv.setAdapter(mAdapter);
        // Snaps each fling so one card settles in the center, which makes getCurrentPosition name
        // a whole card.
        new CenterSnapHelper().attachToRecyclerView(rv);
        // Runs after the adapter is attached, so showData can fill it directly.
        mPresenter.getData(this);
    }

    @Override
    public void showLoading() {
        super.load();
    }

    @Override
    public void hideLoading() {
        super.hide();
    }

    @Override
    public void onLongToken(int i) {
        // Every token callback sends the user to login; the code i is not read.
        TokenUtil.startLogin(this);
    }

    @Override
    public void ToastErrorMessage(String message) {
        ToastUtil.toastShort(message);
    }

    @Override
    public void showData(List<InviteDataModel> list, String commisionMoney, String customerCount) {
        this.commisionMoney = commisionMoney;
        glj_amount_tv.setText(commisionMoney);
        share_amount_tv.setText(customerCount);
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(this);
        scaleCircleNavigator.setCircleCount(list.size());
        scaleCircleNavigator.setNormalCircleColor(Color.parseColor("#ffd2d2d2"));
        scaleCircleNavigator.setSelectedCircleColor(Color.parseColor("#424242"));
        magicIndicator.setNavigator(scaleCircleNavigator);
        mAdapter.setNewData(list);
        onPageChange(0);
    }

    private void onPageChange(int position) {
        // MagicIndicator is driven by hand here, not bound to a pager: it selects the dot, then
        // reports a scroll with zero offset so the dot settles at that position.
        magicIndicator.onPageSelected(position);
        magicIndicator.onPageScrolled(position, 0, 0);
        magicIndicator.onPageScrollStateChanged(position);
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_invite;
    }


    @OnClick({R.id.we_chat_f_iv, R.id.we_chat_iv})
    public void onViewClicked(View view) {
        // Loading is shown first, and each way out below hides it again: the null-item return, the
        // snapshot callback and the image failure.
        showLoading();
        WXShare wxShare = new WXShare(this);
        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail(String s) {

            }

            @Override
            public void onCancel() {
            }
        });
        int currentPosition = mGalleryLayoutManager.getCurrentPosition();
        // BaseQuickAdapter.getItem returns null when the index is outside the list, for example
        // before showData has run, so the share stops there.
        InviteDataModel item = mAdapter.getItem(currentPosition);
        if (item == null) {
            hideLoading();
            return;
        }
        nameTv.setText(item.getName());
        titleTv.setText(item.getTitle());
        // The card picture is loaded again as a bitmap into the activity's own card layout, so the
        // snapshot is taken only after the picture is in place.
        Glide.with(this).asBitmap().load(item.getImage()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                cl.setVisibility(View.VISIBLE);
                imageIv.setImageBitmap(resource);
                headImageIv.setImageBitmap(item.getHeadBitmap());
                logoIv.setImageBitmap(item.getQrCodeBitmap());
                // The shared image is the snapshot of contentCl. The button id picks the second
                // argument of WxBitmapShare: 1 for we_chat_f_iv and 0 for we_chat_iv.
                BitmapUtil.viewShot(contentCl, new BitmapUtil.OnBitmapBack() {
                    @Override
                    public void onBitmap(Bitmap shot) {
                        switch (view.getId()) {
                            case R.id.we_chat_f_iv:
                                wxShare.register().WxBitmapShare(shot, 1);
                                break;
                            case R.id.we_chat_iv:
                                wxShare.register().WxBitmapShare(shot, 0);
                                break;
                            default:
                                break;
                        }
                        hideLoading();
                    }
                });
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // If the picture fails to load, the share ends with a toast and the loading state
                // is cleared; nothing is passed to WXShare.
                ToastUtil.toastShort("分享失败");
                hideLoading();
            }
        });
    }
}
