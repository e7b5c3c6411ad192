/*
 * Presents a centered dialog where the user edits a quantity in an EditText using plus, minus,
 * close and submit controls. It also shows price and total fields, an estimated compensation
 * amount, and a tip icon that opens a popup which closes itself. The constructor caches the
 * display, and builder() must run before anything else. Then setName, setInit and the listener
 * setters fill and wire the dialog before showShop(). Quantity arithmetic is left to the caller:
 * plus, minus and the text watcher only forward events, and the count is read or written through
 * getSun, setSun or getEditText.
 */
package com.tallania.jht.common.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tallania.jht.R;
import com.tallania.jht.common.utils.SpanUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TimeUtils;
import com.tallania.jht.common.utils.UIUtils;

/**
 * Description：定制共用dialog
 */
public class ShopTurnDialog {

    private Context context;
    private Display display;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView dialog_turn_title, dialog_turn_unit_title, dialog_turn_unit_price,
            dialog_turn_quantity, dialog_turn_surplus, dialog_turn_payment,
            dialog_turn_end_time, dialog_turn_start_time, dialog_turn_payment_name,
            dialog_turn_endtime_name, dialog_compensation_title, dialog_compensation,
            dialog_tip;
    private EditText dialog_turn_sum;
    private ImageView dialog_turn_add, dialog_turn_reduce, dialog_turn_close,
            dialog_tip_icon;
    private TextView dialog_turn_sure;

    SpannableString msp = null;

    /**
     * Assigned only by initTime when the target time is still ahead, and null otherwise, which is
     * why the button handlers test it before cancelling.
     */
    CountDownTimer countDownTimer = null;

    /**
     * Decides in setInit whether t_start is shown as an amount (true) or counted down to as a time
     * (false). It starts as true and no shown code changes it.
     */
    boolean prtype = true;

    public ShopTurnDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Exposes the quantity field so callers can set its text or selection directly.
     */
    public EditText getEditText() {
        return dialog_turn_sum;
    }

    public ShopTurnDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_shop_turn_dialog, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = view.findViewById(R.id.lLayout_bg);

        dialog_turn_title = (TextView) view.findViewById(R.id.dialog_turn_title);
        dialog_turn_unit_title = (TextView) view.findViewById(R.id.dialog_turn_unit_title);
        dialog_turn_unit_price = (TextView) view.findViewById(R.id.dialog_turn_unit_price);
        dialog_turn_quantity = (TextView) view.findViewById(R.id.dialog_turn_quantity);
        dialog_turn_sum = (EditText) view.findViewById(R.id.dialog_turn_sum);
        dialog_turn_add = (ImageView) view.findViewById(R.id.dialog_turn_add);
        dialog_turn_reduce = (ImageView) view.findViewById(R.id.dialog_turn_reduce);

        dialog_turn_surplus = (TextView) view.findViewById(R.id.dialog_turn_surplus);
        dialog_turn_payment_name = (TextView) view.findViewById(R.id.dialog_turn_payment_name);
        dialog_turn_payment = (TextView) view.findViewById(R.id.dialog_turn_payment);

        dialog_turn_endtime_name = (TextView) view.findViewById(R.id.dialog_turn_endtime_name);
        dialog_turn_end_time = (TextView) view.findViewById(R.id.dialog_turn_end_time);

        dialog_turn_start_time = (TextView) view.findViewById(R.id.dialog_turn_start_time);
        dialog_tip_icon = (ImageView) view.findViewById(R.id.dialog_tip_icon);

        dialog_turn_close = (ImageView) view.findViewById(R.id.dialog_turn_close);
        dialog_turn_sure = (TextView) view.findViewById(R.id.dialog_turn_sure);

        dialog_tip = (TextView) view.findViewById(R.id.dialog_tip);
        dialog_compensation_title = (TextView) view.findViewById(R.id.dialog_compensation_title);
        dialog_compensation = (TextView) view.findViewById(R.id.dialog_compensation);

        // 定制Dialog布局
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // These four views are made visible here, so the tip, the compensation row and the tip
        // icon show whatever the layout's defaults are.
        dialog_tip.setVisibility(View.VISIBLE);
        dialog_compensation_title.setVisibility(View.VISIBLE);
        dialog_compensation.setVisibility(View.VISIBLE);
        dialog_tip_icon.setVisibility(View.VISIBLE);


        // 调整Dialog布局大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT));

        //给输入框添加过滤
        dialog_turn_sum.setFilters(new InputFilter[]{mInputFilter});
        // The cursor stays hidden until the first press on the field, so a prefilled quantity
        // shows without a caret.
        dialog_turn_sum.setCursorVisible(false);

        dialog_turn_sum.setOnTouchListener(new View.OnTouchListener() {
                                               @Override
                                               public boolean onTouch(View v, MotionEvent event) {
                                                   if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                                       dialog_turn_sum.setCursorVisible(true);
                                                   }
                                                   // Returning false lets the EditText handle the touch
                                                   // itself, so it still gets focus and its usual touch
                                                   // behaviour.
                                                   return false;
                                               }
                                           }
        );
        dialog_tip_icon.setOnClickListener(
                v -> showPopupWindow(dialog_tip_icon)
        );

        return this;
    }

    //给输入框添加过滤，空输入框首位输入0时替换为1
    public InputFilter mInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Only a lone "0" typed into an empty field is replaced: an empty field plus "0" gives
            // "1", while "1" plus "0" gives "10". Returning null keeps any other input as typed,
            // which keeps a leading zero out of the quantity.
            if (dest.length() == 0 && source.equals("0")) {
                return "1";
            }
            return null;
        }
    };

    /**
     * info replaces the title only when it is non-empty. The labels are fixed texts, and the
     * compensation amount is centered.
     */
    public ShopTurnDialog setName(boolean isPr, String info) {
        if (!"".equals(info)) {
            dialog_turn_title.setText(info);
        }

        dialog_turn_unit_title.setText("市场价");
        dialog_turn_quantity.setText("退订数量");
        dialog_turn_payment_name.setText("持有均价");
        dialog_turn_endtime_name.setText("退订总金额");

        dialog_compensation_title.setText("预计鼓励金");
        dialog_compensation.setGravity(Gravity.CENTER);

        return this;
    }

    public ShopTurnDialog setInit(double unit_price, String quantity, String unit_hold,
                                  double t_slip, String t_start, String t_end, String per) {

        // The market price is shown in black, with 40 px converted by UIUtils.px2sp because
        // setTextSize takes sp.
        dialog_turn_unit_price.setText("¥" + StrUtils.isDouble(unit_price));
        dialog_turn_unit_price.setTextColor(ContextCompat.getColor(context, R.color.black));
        dialog_turn_unit_price.setTextSize(UIUtils.px2sp(40));
        // Empty strings leave the layout's text in place for the quantity and the holding.
        if (!"".equals(quantity)) {
            dialog_turn_sum.setText(quantity);
        }
        if (!"".equals(unit_hold)) {
            dialog_turn_surplus.setText(unit_hold);
        }
        dialog_turn_payment.setText("¥  " + StrUtils.isDouble(t_slip));

        if (!"".equals(t_start)) {
            // With prtype true, t_start is treated as an amount and shown in the total field.
            // Otherwise it is parsed as a target time in milliseconds and counted down to.
            if (prtype) {
                dialog_turn_end_time.setText("¥  " + t_start+"");
            } else {
                initTime(t_start);
            }

        }

        if (!"".equals(t_end)) {
            // t_end is followed by a smaller red fee note, all rendered through Html.fromHtml.
            String str = t_end + "<font color='#FF0000'><small>" + "0.1元/笔" +
                    "</small></font>" + "服务费" + "<font color='#FF0000'><small>";
            dialog_turn_start_time.setText(Html.fromHtml(str));
        }
        // Estimated compensation is (unit_price − t_slip) × quantity. For example, 12.5 and 10.0
        // with quantity "4" give 2.5 × 4 = 10.0. Even though an empty quantity was skipped above,
        // it is parsed here, so Integer.valueOf throws NumberFormatException on "" or on
        // non-digits.
        double z = (unit_price - t_slip) * (Integer.valueOf(quantity));

        // Puts the currency sign at size 14 and the amount, formatted by StrUtils.isDouble, at
        // size 22.
        SpannableStringBuilder builder = new SpanUtils()
                .append("¥ ").setFontSize(14, true)
                .append(StrUtils.isDouble(z)).setFontSize(22, true)
                .create();
        dialog_compensation.setText(builder);

        return this;
    }

    /**
     * Replaces the compensation amount with a string the caller has already formatted. Null or
     * empty keeps the previous value.
     */
    public void setCompensation(String z) {
        if (TextUtils.isEmpty(z)) {
            return;
        }
        SpannableStringBuilder builder = new SpanUtils()
                .append("¥ ").setFontSize(14, true)
                .append(z).setFontSize(22, true)
                .create();
        dialog_compensation.setText(builder);
    }

    private void initTime(String s) {
        // The remaining time is the target minus TimeUtils.getTime(), which CountDownTimer takes
        // as milliseconds. Zero or a negative result shows 00:00:00 without starting a timer.
        Long date = Long.parseLong(s) - TimeUtils.getTime();
        if (date > 0) {
            countDownTimer = new CountDownTimer(date, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks every 1000 ms, and the remaining milliseconds are floored to whole
                    // seconds: 90500 ms passes 90 to secToTime.
                    int time = (int) (millisUntilFinished / 1000);
                    dialog_turn_end_time.setText(TimeUtils.secToTime(time));
                }

                @Override
                public void onFinish() {
                    dialog_turn_end_time.setText("00:00:00");
                }
            }.start();
        } else {
            dialog_turn_end_time.setText("00:00:00");
        }
    }

    /**
     * setPrice and setZRPrice overwrite the total and average-price fields that setInit filled.
     * Empty strings are ignored.
     */
    public void setPrice(String s) {
        if (!"".equals(s)) {
            dialog_turn_end_time.setText("¥ " + s);
        }
    }

    public void setZRPrice(String s) {
        if (!"".equals(s)) {
            dialog_turn_payment.setText("¥ " + s);
        }
    }

    //获取输入框中的数值
    public String getSun() {
        // Returns the trimmed text, which can be empty; parsing it is left to the caller.
        String tt = dialog_turn_sum.getText().toString().trim();

        return tt;
    }

    //给输入框预设数值
    public void setSun(String s) {
        if (!"".equals(s)) {
            dialog_turn_sum.setText(s);
        }
    }

    //设置点击外部outside
    public ShopTurnDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    //输入框添加监听
    public ShopTurnDialog setTextChangLisener(TextWatcher textChangLisener) {
        // Adds rather than replaces, so each call registers one more watcher.
        dialog_turn_sum.addTextChangedListener(textChangLisener);
        return this;
    }

    //加号监听
    public ShopTurnDialog setAddButton(final View.OnClickListener listener) {
        // Plus and minus only forward the click: the dialog stays open and the quantity is not
        // changed here.
        dialog_turn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    //减号监听
    public ShopTurnDialog setReduceButton(final View.OnClickListener listener) {
        dialog_turn_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    //设置取消
    public ShopTurnDialog setCloseButton(final View.OnClickListener listener) {
        dialog_turn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first. Then the dialog closes and any running countdown stops,
                // so its ticks no longer update the hidden view.
                listener.onClick(v);
                dialog.dismiss();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });
        return this;
    }

    //设置提交按钮点击事件
    public ShopTurnDialog setTurnButton(final View.OnClickListener listener) {
        dialog_turn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });
        return this;
    }

    public void showShop() {
        dialog.show();
    }

    //手动设置提交按钮名称
    public ShopTurnDialog setSubmitText(String tv) {
        if (TextUtils.isEmpty(tv)) {
            return this;
        }
        dialog_turn_sure.setText(tv);
        return this;
    }


    /**
     * Auto-close timer for the tip popup; TipPopupWindow.dismiss clears it.
     */
    private CountDownTimer timer;

    private void showPopupWindow(ImageView view) {
        View contentView = ((LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_tip_layout, null, false);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(false);
        LinearLayout ll = (LinearLayout) contentView.findViewById(R.id.popup_ll);
        popupWindow = new TipPopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Shown below the icon and shifted left by half of the icon's left offset, so an icon at
        // left 200 px moves the popup 100 px left.
        popupWindow.showAsDropDown(view, -view.getLeft() / 2, 0);

        // 两秒后自动关闭提示
        timer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                // After 2000 ms the popup closes, and its dismiss override then cancels and clears
                // this timer.
                popupWindow.dismiss();
            }
        };
        timer.start();
    }

    private TipPopupWindow popupWindow;//PopupWindow对象

    /**
     * Closing the popup by any route, such as a touch outside while it is focusable, also stops
     * the pending auto-close timer so it does not fire later.
     */
    class TipPopupWindow extends PopupWindow {

        public TipPopupWindow(View view, int width, int height) {
            super(view, width, height);
        }

        @Override
        public void dismiss() {
            super.dismiss();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
