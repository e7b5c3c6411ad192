/*
 * Binds HomeBean items into list rows and forwards taps on a row's buttons to listeners the host
 * sets. The multi-type delegate maps every item to TYPE_LAYOUT, whose layout is adapter_sel_one,
 * and convert fills each row from its item according to the row's view type. Rows of
 * TYPE_LAYOUT_ONE start a per-row CountDownTimer that is kept in countDownMap, and cancelAllTimers
 * walks that map to stop those timers. A listener may be left null, and each click handler checks
 * for that before calling it.
 */
package com.tallania.jht.modules.sys.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tallania.jht.R;
import com.tallania.jht.common.app.MyApp;
import com.tallania.jht.common.utils.GlideUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TimeUtils;
import com.tallania.jht.modules.home.adapter.HomesAdapter;
import com.tallania.jht.modules.home.entity.HomeBean;

import java.util.List;

public class SelAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {
    /**
     * Receives taps on the transfer button of TYPE_LAYOUT_ONE rows; while it is null, those taps
     * do nothing.
     */
    private HomesAdapter.OnTraClickListener traClickListener;
    private OnQShopClickListener qshopClickListener;
    private OnShopClickListener shopClickListener;

    public void setTraClickListener(HomesAdapter.OnTraClickListener traClickListener) {
        this.traClickListener = traClickListener;
    }

    public void setShopClickListener(OnShopClickListener traClickListener) {
        this.shopClickListener = traClickListener;
    }

    public void setQShopClickListener(OnQShopClickListener traClickListener) {
        this.qshopClickListener = traClickListener;
    }

    private static final int TYPE_LAYOUT = 100;
    private static final int TYPE_LAYOUT_ONE = 200;
    /**
     * Running countdown timers keyed by the hash code of the row's countdown TextView, so
     * cancelAllTimers can reach timers started by earlier binds.
     */
    private SparseArray<CountDownTimer> countDownMap;

    public SelAdapter(Context mContext, List<HomeBean> list) {
        // No layout id is passed here; row layouts come from the multi-type delegate registered
        // below.
        super(list);
        // Sets the adapter's inherited context field, which the inactive-button branch of convert
        // uses to resolve a color.
        this.mContext = mContext;
        countDownMap = new SparseArray<>();

        // Returns TYPE_LAYOUT for every entity, whatever its contents, so each row is inflated
        // from adapter_sel_one.
        setMultiTypeDelegate(new MultiTypeDelegate<HomeBean>() {
            @Override
            protected int getItemType(HomeBean entity) {
                return TYPE_LAYOUT;
            }
        });

        getMultiTypeDelegate()
                .registerItemType(TYPE_LAYOUT, R.layout.adapter_sel_one);

    }

    /**
     * Called on each bind; row views are recycled, so each branch sets its views' text, visibility
     * and listeners anew instead of relying on a fresh layout.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {
        switch (helper.getItemViewType()) {
            case TYPE_LAYOUT:
                GlideUtils.load(MyApp.getContext(),item.getPic(), (ImageView) helper.getView(R.id.sel_one_img),R.mipmap.home_bg0);
                helper.setText(R.id.sel_one_name,item.getProName());
                helper.setText(R.id.sel_one_type,item.getProNum());
                helper.setText(R.id.sel_one_zdj,"指导价¥"+ StrUtils.isDouble(item.getGuidePrice()));
                helper.setText(R.id.sel_one_price,"¥"+item.getOrderPrice());
                TextView textView = helper.getView(R.id.sel_one_order);
                // setGone(id, true) shows the view and false hides it, so the hot icon appears
                // only when orHot is exactly "0".
                helper.setGone(R.id.sel_one_icon,!item.getOrHot().isEmpty()&&item.getOrHot().equals("0"));
                // Order status "0" makes the button active, with a gradient background, opaque
                // white text (0xffffffff in ARGB) and a click handler; any other status takes the
                // inactive branch.
                if(item.getOrderStatus().equals("0")){
                    textView.setBackgroundResource(R.drawable.adapter_btn_back_graid);
                    textView.setTextColor(0xffffffff);
                    textView.setClickable(true);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap is forwarded only when a listener is set and
                            // StrUtils.isFastClick() returns false.
                            if (null != shopClickListener && !StrUtils.isFastClick()) {
                                shopClickListener.onShopClick(item);
                            }
                        }
                    });
                }else {
                    // A recycled view may still carry the active look, so background, color and
                    // clickability are reset; setClickable(false) keeps taps from reaching a
                    // listener attached during an earlier bind.
                    textView.setBackgroundResource(R.drawable.adapter_bg_ae9983);
                    textView.setTextColor(mContext.getResources().getColor(R.color.c333333));
                    textView.setClickable(false);
                }
                break;
            case TYPE_LAYOUT_ONE:
                GlideUtils.load(MyApp.getContext(),item.getPic(), (ImageView) helper.getView(R.id.sel_two_img),R.mipmap.home_bg0);
                helper.setText(R.id.sel_two_name,item.getProName());
                helper.setText(R.id.sel_two_type,item.getProNum());
                helper.setText(R.id.sel_two_zdj,"指导价¥"+ StrUtils.isDouble(item.getGuidePrice()));
                // Only the leading ¥ (indices 0 to 1) is drawn at 70% of the text size; the digits
                // keep their full size.
                SpannableString moneyS = new SpannableString("¥"+ StrUtils.isDouble(item.getRushPrice()));
                moneyS.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.sel_two_price,moneyS);
                // A negative initAmount gives the sold state: countdown and transfer button
                // hidden, sold view shown, label 抢购. Zero or more shows the countdown and transfer
                // button, hides the sold view and uses the label 立即抢购.
                if(item.getInitAmount()<0){
                    helper.setGone(R.id.sel_two_time,false);
                    helper.setGone(R.id.sel_two_sold,true);
                    helper.setGone(R.id.sel_two_transfer_sel,false);
                    helper.setText(R.id.sel_two_order,"抢购");
                }else {
                    helper.setGone(R.id.sel_two_time,true);
                    helper.setGone(R.id.sel_two_sold,false);
                    helper.setGone(R.id.sel_two_transfer_sel,true);
                    helper.setText(R.id.sel_two_order,"立即抢购");
                }
                // rushEnd is parsed as a long and TimeUtils.getTime() is subtracted;
                // CountDownTimer reads the result as milliseconds. For example, 90000 makes the
                // first tick show 90 seconds. A value of zero or less finishes at once, showing
                // 00:00:00. A non-numeric rushEnd makes parseLong throw NumberFormatException.
                Long mills = Long.parseLong(item.getRushEnd())-TimeUtils.getTime();
                helper.setGone(R.id.sel_two_time,true);
                CountDownTimer timer=new CountDownTimer(mills, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates, so 59999 ms left displays as 59 seconds.
                        int second = (int) (millisUntilFinished/1000);
                        helper.setText(R.id.sel_two_time,TimeUtils.secToTime(second));
                    }

                    @Override
                    public void onFinish() {
                        helper.setText(R.id.sel_two_time,"00:00:00");
                    }
                }.start();
                // Timers are keyed by the countdown view's hash code, so the map holds at most one
                // entry per countdown view.
                countDownMap.put(helper.getView(R.id.sel_two_time).hashCode(), timer);

                // On tap, a negative initAmount re-applies the sold state instead of calling the
                // listener; otherwise the rush-buy listener, if set, receives the item.
                helper.getView(R.id.sel_two_order).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(item.getInitAmount()<0){
                            helper.setGone(R.id.sel_two_time,false);
                            helper.setGone(R.id.sel_two_sold,true);
                            helper.setGone(R.id.sel_two_transfer_sel,false);
                            helper.setText(R.id.sel_two_order,"抢购");
                        }else {
                            if(null!=qshopClickListener){
                                qshopClickListener.onQShopClick(item);
                            }
                        }


                    }
                });
                helper.getView(R.id.sel_two_transfer_sel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(null!=traClickListener){
                            traClickListener.onTraClick(item);
                        }
                    }
                });
                break;
        }
    }


    public interface OnShopClickListener {
        public void onShopClick(HomeBean info);
    }

    public interface OnQShopClickListener {
        public void onQShopClick(HomeBean info);
    }

    public interface OnTraClickListener {
        public void onTraClick(HomeBean info);
    }

    /**
     * Cancels each timer held in countDownMap but leaves the entries in the map; returns at once
     * if the map is null and skips null entries.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = countDownMap.get(countDownMap.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }
}
