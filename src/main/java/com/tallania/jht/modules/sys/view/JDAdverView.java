package com.tallania.jht.modules.sys.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view that JDViewAdapter inflates its notice rows for (it takes the view's context).
 */
public class JDAdverView extends FrameLayout {

    /**
     * This is the only constructor, and LayoutInflater needs one taking an AttributeSet, so this
     * view cannot be inflated from XML.
     */
    public JDAdverView(Context context) {
        super(context);
    }
}
