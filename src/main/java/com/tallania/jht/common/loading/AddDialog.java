/*
 * Builds a modal input dialog with a title, an editable text field and positive and negative
 * buttons. builder() must run first because it creates the views and the Dialog. setMsg_Sun fills
 * the title and field, and the button setters attach callbacks. getMsg reads the trimmed input,
 * and it works inside a button listener because the listener runs before the dialog is dismissed.
 */
package com.tallania.jht.common.loading;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.jht.R;

public class AddDialog {

    private Button add_btn_pos,add_btn_neg;
	private TextView add_title;
	private EditText add_msg;
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private Display display;

    public AddDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AddDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_add_dialog, null);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        add_title =  (TextView)view.findViewById(R.id.add_title);
        add_msg = (EditText) view.findViewById(R.id.add_msg);
        add_btn_neg = (Button) view.findViewById(R.id.add_btn_neg);
        add_btn_pos =  (Button) view.findViewById(R.id.add_btn_pos);

		// Back and outside touches are disabled, so the buttons or dismiss() are the only shown
		// ways to close it. The panel width is 85% of the display width.
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);


        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * An empty title keeps the layout's title text. An empty content leaves the field empty and
     * shows a hint of 请输入 plus the title, e.g. title "Name" gives the hint 请输入Name, and an empty
     * title as well gives just 请输入.
     */
    public AddDialog setMsg_Sun(String title, String content) {
        if (!"".equals(title))
        	add_title.setText(title);
        if(!"".equals(content)){
        	add_msg.setText(content);
        }else{
			SpannableString s = new SpannableString("请输入"+title);
			add_msg.setHint(s);
        }

        return this;
    }


    public String getMsg(){
    	// Surrounding whitespace is dropped, so "  ab " returns "ab" and all-space input returns
    	// an empty string.
    	return add_msg.getText().toString().trim();
    }



    public AddDialog setPositiveButton(String text,
                                       final View.OnClickListener listener) {
        // Empty text falls back to 确定. The listener must be non-null and runs before the dialog
        // closes.
        if ("".equals(text))
        	add_btn_pos.setText("确定");
        else
        	add_btn_pos.setText(text);
    	add_btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public AddDialog setNegativeButton(String text,
                                       final View.OnClickListener listener) {
    	// Same pattern as the positive button, with 取消 as the default text.
    	if ("".equals(text))
    		add_btn_neg.setText("取消");
        else
        	add_btn_neg.setText(text);
    	add_btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }


    public void dismiss() {
        dialog.dismiss();
    }

}
