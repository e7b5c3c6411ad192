/*
 * A Dialog subclass that shows the loading_dialog layout, cannot be cancelled and wraps its
 * content. The view is built in onCreate, which the Dialog runs when it is first shown or created,
 * so lLayout_bg is null until then.
 */
package com.tallania.jht.common.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tallania.jht.R;

public class LoadingDialog extends Dialog {
    private Context context;
    private LinearLayout lLayout_bg;
    private Display display;

    /**
     * Uses the dialog_bg style; the second constructor lets callers pass another theme.
     */
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.dialog_bg);
        this.context = context;
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        setContentView(view);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.load_view_bg);

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        this.setCanceledOnTouchOutside(false);
        // Back and outside touches cannot close it, so the caller must dismiss it explicitly.
        this.setCancelable(false);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
