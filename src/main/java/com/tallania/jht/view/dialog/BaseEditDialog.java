/*
 * Shows a one-field dialog built from dialog_base_edit and routes its two buttons to an optional
 * ClickListener. Each button first closes the dialog through dismissDialog2 and then calls the
 * listener. The listener is looked up at click time, so setListener, which returns this for
 * chaining, may come after construction. The window takes 80% of the screen width.
 */
package com.tallania.jht.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tallania.jht.R;
import com.tallania.jht.modules.sys.view.dialog.BaseDialog;

/**
 * Nickname editor. "确定" hands the trimmed text to sure(String) and closes; "取消" closes and
 * calls dismiss(). The screen checks the length itself.
 */
public class BaseEditDialog extends BaseDialog {

    public interface ClickListener {
        void sure(String text);

        void dismiss();
    }

    private final EditText etInput;
    private ClickListener listener;

    public BaseEditDialog(Context context) {
        // The cast means the context must be an Activity; any other Context throws
        // ClassCastException here.
        super((Activity) context, R.style.dialog_style_tip);
        setContentView(R.layout.dialog_base_edit);
        etInput = (EditText) findViewById(R.id.base_edit_input);
        findViewById(R.id.base_edit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog2();
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        findViewById(R.id.base_edit_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog2();
                if (listener != null) {
                    // Empty or blank-only input reaches sure as an empty string.
                    listener.sure(etInput.getText().toString().trim());
                }
            }
        });
        // For example, a 1080 px wide screen gives an 864 px wide dialog; the height follows the
        // content.
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BaseEditDialog setListener(ClickListener listener) {
        this.listener = listener;
        return this;
    }
}
