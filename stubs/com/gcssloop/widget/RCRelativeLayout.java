// Stand-in for the gcssloop rclayout library (com.gcssloop.widget): only the members this app calls.
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The app only inflates this layout from XML and keeps a reference to it; its corner settings
 * would come from custom XML attributes, which this build does not use, so it lays out as a plain
 * RelativeLayout.
 */
public class RCRelativeLayout extends RelativeLayout {

    public RCRelativeLayout(Context context) {
        super(context);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
