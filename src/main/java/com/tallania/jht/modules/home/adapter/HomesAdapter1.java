/*
 * Shows HomeBean products in two layouts, chosen per item by the rush-sale end time. Items whose
 * rushEnd has passed use adapter_home_one with a price derived from the initial price and rise
 * rate. Running sales use adapter_home_two with the rush price, a stock-dependent button state and
 * a live countdown. Each countdown is a CountDownTimer kept in countDownMap under the hash of its
 * time view, so rebinding a recycled view cancels its previous timer, and cancelAllTimers stops
 * whatever remains. Taps go to the shop or rush-shop listener set through the setters.
 */
package com.tallania.jht.modules.home.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tallania.jht.R;
import com.tallania.jht.common.app.MyApp;
import com.tallania.jht.common.utils.GlideUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TimeUtils;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.home.entity.HomeBean;

import java.util.List;

public class HomesAdapter1 extends BaseQuickAdapter<HomeBean, BaseViewHolder> {
    private HomesAdapter.OnTraClickListener traClickListener;
    private HomesAdapter.OnShopClickListener shopClickListener;
    private OnQShopClickListener qshopClickListener;
    private Context mContext;
    /**
     * View type for items whose rush sale has ended; TYPE_LAYOUT_ONE is for sales still running.
     */
    private static final int TYPE_LAYOUT = 100;
    private static final int TYPE_LAYOUT_ONE = 200;

    public void setTraClickListener(HomesAdapter.OnTraClickListener traClickListener) {
        this.traClickListener = traClickListener;
    }

    public void setShopClickListener(HomesAdapter.OnShopClickListener shopClickListener) {
        this.shopClickListener = shopClickListener;
    }

    public void setQShopClickListener(OnQShopClickListener qshopClickListener) {
        this.qshopClickListener = qshopClickListener;
    }

    public HomesAdapter1(Context mContext, List<HomeBean> exhibitionBeans) {
        super(exhibitionBeans);
        this.mContext = mContext;
        // Created here because convert stores a timer in it as soon as a running-sale row is
        // bound.
        countDownMap = new SparseArray<>();
        setMultiTypeDelegate(new MultiTypeDelegate<HomeBean>() {               //返回多布局类型的一个方法，可以自己定义判断多布局类型的依据
            @Override
            //getItemType方法要求的参数。通过这个数据的信息进行判断视图类型。一般是list，数据源中获得这个类型 。
            protected int getItemType(HomeBean entity) {
                // rushEnd is parsed as a timestamp in the same milliseconds the countdown uses. A
                // value equal to now already counts as ended, and a non-numeric rushEnd throws
                // NumberFormatException.
                if (Long.parseLong(entity.getRushEnd()) <= TimeUtils.getTime()) {//抢购已结束
                    return TYPE_LAYOUT;
                } else {
                    return TYPE_LAYOUT_ONE;
                }
            }
        });
        //为不同的布局ViewType绑定不同的布局Layout ，比如说ViewType为0的时候，使用 item_layout_0 作为子视图布局，ViewType为1的时候，使用 item_layout_1作为子视图布局。
        getMultiTypeDelegate().registerItemType(TYPE_LAYOUT, R.layout.adapter_home_one)
                .registerItemType(TYPE_LAYOUT_ONE, R.layout.adapter_home_two);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HomeBean item) {
        Long hang_time;
        switch (viewHolder.getItemViewType()) {
            case TYPE_LAYOUT:
                // setGone's boolean means visible, so only the row at adapter position 0 shows
                // home_rel_list.
                if (viewHolder.getAdapterPosition() == 0) {
                    viewHolder.setGone(R.id.home_rel_list, true);
                } else {
                    viewHolder.setGone(R.id.home_rel_list, false);
                }
                GlideUtils.load(MyApp.getContext(), item.getPic(), (ImageView) viewHolder.getView(R.id.home_one_img), R.mipmap.home_bg0);
                viewHolder.setText(R.id.home_one_name, item.getProName());
                viewHolder.setText(R.id.home_one_type, item.getProNum());
                viewHolder.setText(R.id.home_one_zdj, "指导价¥" + StrUtils.isDouble(item.getGuidePrice()));

                // Price is initPrice × (1 + upRate), with upRate parsed from a string, e.g. 100
                // and "0.05" give 105 before StrUtils.isDouble formats it.
                SpannableString str = new SpannableString("¥" + StrUtils.isDouble(item.getInitPrice() * (1 + Double.valueOf(item.getUpRate()))));
                // Only the first character, the ¥ sign, is shrunk to 70% of the text size.
                str.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.setText(R.id.home_one_price, str);

                viewHolder.getView(R.id.home_one_order).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shopClickListener != null) {
                            shopClickListener.onShopClick(item);
                        }
                    }
                });
                break;
            case TYPE_LAYOUT_ONE:
                if (viewHolder.getAdapterPosition() == 0) {
                    viewHolder.setGone(R.id.home_reltwo_list, true);
                } else {
                    viewHolder.setGone(R.id.home_reltwo_list, false);
                }
                GlideUtils.load(MyApp.getContext(), item.getPic(), (ImageView) viewHolder.getView(R.id.home_two_img), R.mipmap.home_bg0);
                viewHolder.setText(R.id.home_two_name, item.getProName());
                viewHolder.setText(R.id.home_two_type, item.getProNum());
                viewHolder.setText(R.id.home_two_zdj, "指导价¥" + StrUtils.isDouble(item.getGuidePrice()));
                SpannableString str1 = new SpannableString("¥" + StrUtils.isDouble(item.getRushPrice()));
                str1.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.setText(R.id.home_two_price, str1);

                // Showing the time view here is then overridden by the stock check. A negative
                // initAmount hides the countdown and the transfer button, shows the sold marker
                // and labels the button 抢购; otherwise the countdown and transfer button are shown
                // and the label reads 立即抢购.
                viewHolder.setGone(R.id.home_two_time, true);
                if (item.getInitAmount() < 0) {
                    viewHolder.setGone(R.id.home_two_time, false);
                    viewHolder.setGone(R.id.home_two_sold, true);
                    viewHolder.setGone(R.id.home_two_transfer_sel, false);
                    viewHolder.setText(R.id.home_two_order, "抢购");
                } else {
                    viewHolder.setGone(R.id.home_two_time, true);
                    viewHolder.setGone(R.id.home_two_sold, false);
                    viewHolder.setGone(R.id.home_two_transfer_sel, true);
                    viewHolder.setText(R.id.home_two_order, "立即抢购");
                }

                // Milliseconds left until rushEnd; getItemType routes an item to this layout only
                // while rushEnd is ahead of TimeUtils.getTime().
                hang_time = (Long.parseLong(item.getRushEnd()) - TimeUtils.getTime());
                // Ticks once per second, rewriting the time view through the captured holder;
                // onFinish shows 00:00:00.
                CountDownTimer timeCount = new CountDownTimer(hang_time, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Whole seconds left, truncated, e.g. 3,661,500 ms gives 3661 before
                        // secToTime formats it.
                        int timer = (int) (millisUntilFinished / 1000);
                        viewHolder.setText(R.id.home_two_time, TimeUtils.secToTime(timer));
                    }

                    @Override
                    public void onFinish() {//如果计时器正常结束，则执行此方法
                        viewHolder.setText(R.id.home_two_time, "00:00:00");

                    }
                }.start();
                // The key is the time view's hash, so a recycled view maps to the same slot. The
                // timer from its previous binding is found and cancelled before the new one
                // replaces it.
                int timerKey = viewHolder.getView(R.id.home_two_time).hashCode();
                // 复用的视图上仍在运行的旧计时器需先停止
                CountDownTimer oldTimer = countDownMap.get(timerKey);
                if (oldTimer != null) {
                    oldTimer.cancel();
                }
                countDownMap.put(timerKey, timeCount);
                viewHolder.getView(R.id.home_two_order).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Stock is checked again on tap. A sold-out item reapplies the sold-out
                        // state and shows 已售罄 instead of calling the listener.
                        if (item.getInitAmount() < 0) {
                            viewHolder.setGone(R.id.home_two_time, false);
                            viewHolder.setGone(R.id.home_two_sold, true);
                            viewHolder.setGone(R.id.home_two_transfer_sel, false);
                            viewHolder.setText(R.id.home_two_order, "抢购");
                            UIUtils.showToast("已售罄");
                        } else {
                            if (qshopClickListener != null) {
                                qshopClickListener.onQShopClick(item);
                            }
                        }
                    }
                });
                // The transfer button reports through the same shop listener as the ended-sale
                // layout's order button.
                viewHolder.getView(R.id.home_two_transfer_sel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shopClickListener != null) {
                            shopClickListener.onShopClick(item);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Timers keyed by time-view hash; cancelling a timer does not remove its entry from the map.
     */
    private SparseArray<CountDownTimer> countDownMap;
    /**
     * 销毁所有未执行完成的计时器
     */
    public void cancelAllTimers() {
        if (countDownMap == null)
            return;
        // Walks the map by index with keyAt and cancels each stored timer, so no further ticks
        // write to the views.
        int length = countDownMap.size();
        for (int i = 0; i < length; i++) {
            CountDownTimer counDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if (counDownTimer != null) {
                counDownTimer.cancel();
            }
        }
    }

    /**
     * The setters take HomesAdapter's OnShopClickListener and OnTraClickListener; of the
     * interfaces declared here, OnQShopClickListener is the one setQShopClickListener accepts.
     */
    public interface OnShopClickListener {
        void onShopClick(HomeBean item);
    }

    public interface OnQShopClickListener {
        void onQShopClick(HomeBean item);
    }

    public interface OnTraClickListener {
        void onTraClick(HomeBean item);
    }

}
