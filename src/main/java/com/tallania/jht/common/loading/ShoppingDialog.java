/*
 * Shows a centered purchase dialog where the user sets a quantity in an EditText with plus and
 * minus buttons, and sees a unit price, a total and a guide price. The constructor only caches the
 * display, and builder() must run before any setter because it inflates the layout, finds the
 * views and creates the Dialog. setTitle fills the texts and works out the first total. After
 * that, the caller keeps the total current through setPrice and reads the count with getSun or
 * getSumStr. Close and submit run the caller's listener and then dismiss the dialog.
 */
package com.tallania.jht.common.loading;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.StrUtils;

/**
 * Description：定制共用dialog
 */
public class ShoppingDialog {

    private Context context;
    private Display display;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView dialog_shopping_title, dialog_shopping_price,
            dialog_shopping_unit_price,home_one_zdj;
    private EditText dialog_shopping_sum;
    private ImageView dialog_shopping_add, dialog_shopping_reduce, dialog_shopping_close;
    private TextView dialog_shopping_sure;

    SpannableString msp = null;

    public ShoppingDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run once before any other method. It also sizes the card to 80 % of the display width,
     * so a 1080 px display gives 864 px.
     */
    public ShoppingDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_shopping_dialog, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = view.findViewById(R.id.lLayout_bg);

        dialog_shopping_title = (TextView) view.findViewById(R.id.dialog_shopping_title);
        home_one_zdj = (TextView) view.findViewById(R.id.home_one_zdj);
        dialog_shopping_price = (TextView) view.findViewById(R.id.dialog_shopping_price);
        dialog_shopping_unit_price = (TextView) view.findViewById(R.id.dialog_shopping_unit_price);
        dialog_shopping_sum = (EditText) view.findViewById(R.id.dialog_shopping_sum);
        dialog_shopping_add = (ImageView) view.findViewById(R.id.dialog_shopping_add);
        dialog_shopping_reduce = (ImageView) view.findViewById(R.id.dialog_shopping_reduce);

        dialog_shopping_close = (ImageView) view.findViewById(R.id.dialog_shopping_close);
        dialog_shopping_sure = (TextView) view.findViewById(R.id.dialog_shopping_sure);

        // 定制Dialog布局
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        //给输入框添加过滤
        dialog_shopping_sum.setFilters(new InputFilter[]{mInputFilter});
        // The cursor stays hidden until the first press on the field. Returning false below keeps
        // the EditText's usual touch handling and focus.
        dialog_shopping_sum.setCursorVisible(false);

        dialog_shopping_sum.setOnTouchListener(new View.OnTouchListener() {
                                                   @Override
                                                   public boolean onTouch(View v, MotionEvent event) {
                                                       if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                                           dialog_shopping_sum.setCursorVisible(true);
                                                       }
                                                       return false;
                                                   }
                                               }
        );

        // 调整Dialog布局大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    //给输入框添加过滤，空输入框首位输入0时替换为1
    private InputFilter mInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // A lone "0" typed into an empty field becomes "1". Anything else, including "0" after
            // existing digits, passes unchanged.
            if (source.equals("0") && dest.length() == 0) {
                return "1";
            }
            return null;
        }
    };

    public ShoppingDialog setTitle(String name, String yield, String income, double zdPrice) {
        if (!"".equals(name)) {
            dialog_shopping_title.setText(name);
        }
        if (!"".equals(yield)) {
            msp = new SpannableString("¥ " + yield);
            msp.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // blankj SpanUtils applies setFontSize to the most recently appended segment, so only
            // the yield digits are 18 sp and the ￥ sign keeps the default size. Both price fields
            // start out showing the unit price.
            dialog_shopping_price.setText(new SpanUtils()
                    .append("￥").append(yield)
                    .setFontSize(18, true)
                    .create());
            dialog_shopping_unit_price.setText(new SpanUtils()
                    .append("￥").append(yield)
                    .setFontSize(18, true)
                    .create());
        }
        if (!"".equals(income)) {
            dialog_shopping_sum.setText(income);
            // When income is given, it becomes the quantity and the total becomes income × yield:
            // "3" and "2.5" give 7.5, replacing the price set above. Here income must be an
            // integer and yield a number, or valueOf throws NumberFormatException.
            setPrice(StrUtils.isDouble(Integer.valueOf(income) * Double.valueOf(yield)));
        }
        // The guide price is written on every call, including when it is 0.0.
        setZdPrice(zdPrice);

        return this;
    }

    public void setPrice(String s) {
        if (!"".equals(s)) {
            dialog_shopping_price.setText(new SpanUtils()
                    .append("￥").append(s)
                    .setFontSize(18, true)
                    .create());
        }
    }

    public void setZdPrice(double zdPrice) {
        if (!"".equals(zdPrice)) {
            // The number is formatted through StrUtils.isDouble after the fixed guide-price
            // prefix.
            home_one_zdj.setText("指导价￥" + StrUtils.isDouble(zdPrice));
        }
    }

    //获取输入框中的数值
    public String getSun() {
        String tt = dialog_shopping_sum.getText().toString().trim();

        return tt;
    }

    //给输入框预设数值
    public void setSun(String s) {
        if (!"".equals(s)) {
            dialog_shopping_sum.setText(s);
            // Moves the cursor after the last character so that further typing appends.
            dialog_shopping_sum.setSelection(s.length());
        }
    }

    //给输入框预数值获取
    public int getSumStr() {
        // Empty text and values ≤ 0 give 0; otherwise the parsed count is returned, so "5" gives 5
        // and "-2" gives 0. Non-digit text makes Integer.parseInt throw NumberFormatException.
        String tt = dialog_shopping_sum.getText().toString().trim();
        if (!tt.equals("")) {
            int tInt = Integer.parseInt(tt);
            if (tInt <= 0) {
                return 0;
            }
            return tInt;
        }
        return 0;
    }

    //设置点击外部outside
    public ShoppingDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    //加号监听
    public ShoppingDialog setAddButton(final View.OnClickListener listener) {
        dialog_shopping_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only forwards the click: the count is not changed and the dialog stays open.
                listener.onClick(v);
            }
        });
        return this;
    }

    //减号监听
    public ShoppingDialog setReduceButton(final View.OnClickListener listener) {
        dialog_shopping_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    //输入框添加监听
    public ShoppingDialog setShoppingEdit(TextWatcher textChangLisener) {
        // Adds another watcher on each call; earlier watchers stay registered.
        dialog_shopping_sum.addTextChangedListener(textChangLisener);
        return this;
    }

    //设置取消
    public ShoppingDialog setCloseButton(final View.OnClickListener listener) {
        dialog_shopping_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still sees the dialog open.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    //设置提交按钮点击事件
    public ShoppingDialog seTurnButton(final View.OnClickListener listener) {
        dialog_shopping_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void showShop() {
        dialog.show();
    }

    public EditText getEd() {
        return dialog_shopping_sum;
    }

    public void hideDialog() {
        // Dismisses whenever the dialog exists, whether or not it is showing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
