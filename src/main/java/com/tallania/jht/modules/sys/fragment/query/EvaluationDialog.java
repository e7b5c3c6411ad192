/*
 * Shows a comment-input dialog with cancel and submit buttons and passes the user's choice to a
 * registered listener. inflaterView supplies the layout, and iniView sets the width, routes both
 * buttons' clicks to this dialog's onClick and caps input at 100 characters. Submit hands the
 * trimmed text to the listener, while cancel only notifies it. An inner filter can also cap input
 * by a weighted length, in which characters matching its regex count twice.
 */
package com.tallania.jht.modules.sys.fragment.query;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EvaluationDialog extends BaseDialog {

    @BindView(R.id.dialog_input_comment)
    EditText dialogInputComment;
    @BindView(R.id.tip_btn_cancel)
    TextView tipBtnCancel;
    @BindView(R.id.tip_btn_submit)
    TextView tipBtnSubmit;

    private OnCommentClickListener onCommentClickListener;

    public EvaluationDialog(@NonNull Context context) {
        super(context, R.style.dialog_style_tip);
    }

    @Override
    protected int inflaterView() {
        return R.layout.dialog_comment;
    }


    @Override
    protected void iniView() {
        // Width is 80% of getDm().widthPixels, truncated to int; for example, 1080 gives 864.
        setWidth((int) (getDm().widthPixels * 0.8));
        tipBtnCancel.setOnClickListener(this);
        tipBtnSubmit.setOnClickListener(this);
        dialogInputComment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
    }

    //点击事件
    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    public interface OnCommentClickListener {
        //提交事件
        void onCommentSubmitClick(String comment);
        //取消事件
        void onCommentCancelClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tip_btn_cancel:
                // With no listener set, both button clicks do nothing.
                if (onCommentClickListener != null) {
                    onCommentClickListener.onCommentCancelClick();
                }
                break;
            case R.id.tip_btn_submit:
                // The text is trimmed before delivery, so all-whitespace input reaches the
                // listener as an empty string, and no minimum length is checked here.
                String input = dialogInputComment.getText().toString().trim();
                if (onCommentClickListener != null) {
                    onCommentClickListener.onCommentSubmitClick(input);
                }
                break;
            default:
                break;
        }
    }


    private class LenFilter implements InputFilter {
        private int max_length = 10;
        String regEx = "[\\u4e00-\\u9fa5]";

        public LenFilter(int len) {
            max_length = len;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // A string's weight is its length plus its count of regex matches, so each matching
            // character counts twice. The whole source and the whole dest are weighed, and if
            // their sum is at most max_length the source is accepted unchanged.
            if (source.toString().length() + getChieseCount(source.toString()) + dest.toString().length() + getChieseCount(dest.toString()) > max_length) {
                //先算还能填写多少
                if (dest.toString().length() + getChieseCount(dest.toString()) < max_length) {
                    int count = 0;
                    int offset = 0;
                    // The loop grows count one character at a time until dest plus the prefix
                    // reaches max_length. For example, with max 10, dest weight 8 and a source of
                    // two matching characters, count 1 gives offset 2 and a sum of 10, so the loop
                    // stops and one character is kept. If a step overshoots, count is stepped
                    // back, and the loop then exits because the sum exceeds the limit.
                    while(offset + dest.toString().length() + getChieseCount(dest.toString()) < max_length) {
                        count += 1;
                        String seq = source.subSequence(0, count).toString();
                        offset = seq.toString().length() + getChieseCount(seq.toString());
                        if (offset + dest.toString().length() + getChieseCount(dest.toString()) > max_length){
                            count -= 1;
                        }

                    }
                    // Zero means even the first source character would overshoot; for example,
                    // dest weight 9 and a matching first character gives 11.
                    if (count == 0) {
                        return "";
                    } else {
                        return source.subSequence(0, count).toString();
                    }
                } else {
                    // dest already weighs at least max_length, so nothing from source is taken.
                    return "";
                }
            }
            return source;
        }

        // 统计字符串中的中文字符数
        private int getChieseCount(String str) {
            // The pattern is compiled anew on each call, and every non-overlapping
            // single-character match adds one.
            int count = 0;
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            while (m.find()) {
                count++;
            }
            return count;
        }
    }
}
