/*
 * A global-layout listener on the decor view compares the window's visible frame with the root
 * view's height on every layout pass and reports a change in the gap as a pop or a close.
 * keyboardHeight holds the last reported height, with 0 meaning closed, so each event fires once
 * per change. onCreate sets rootView before adding the listener, and onDestroy removes that same
 * instance.
 */
package com.tallania.jht.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Watches the activity window for the soft keyboard: the part of the window that the visible frame
 * no longer covers is taken as the keyboard height. onCreate starts watching, onDestroy stops.
 */
public class KeyboardHelper {

    public interface OnKeyboardStatusChangeListener {
        void onKeyboardPop(int keyboardHeight);

        void onKeyboardClose(int oldKeyboardHeight);
    }

    private final Activity activity;
    private View rootView;
    private OnKeyboardStatusChangeListener listener;
    private int keyboardHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            rootView.getWindowVisibleDisplayFrame(visible);
            int rootHeight = rootView.getRootView().getHeight();
            // Example: a root of 2000 px and a visible bottom of 1200 give a gap of 800, above
            // 2000 / 4 = 500, so the keyboard counts as shown.
            int height = rootHeight - visible.bottom;
            // A gap under a quarter of the window is a navigation bar, not a keyboard.
            boolean shown = height > rootHeight / 4;
            // A keyboard that is already shown but changes height reports a new pop with the new
            // height.
            if (shown && height != keyboardHeight) {
                keyboardHeight = height;
                if (listener != null) {
                    listener.onKeyboardPop(height);
                }
            } else if (!shown && keyboardHeight != 0) {
                int old = keyboardHeight;
                keyboardHeight = 0;
                if (listener != null) {
                    listener.onKeyboardClose(old);
                }
            }
        }
    };

    public KeyboardHelper(Activity activity) {
        this.activity = activity;
    }

    public void onCreate() {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void onDestroy() {
        // Does nothing if onCreate was never called.
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    public void setOnKeyboardStatusChangeListener(OnKeyboardStatusChangeListener listener) {
        this.listener = listener;
    }

    public static void hideSoftKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the keyboard for the window holding editText, found through its window token;
            // imm is checked because getSystemService may return null.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
