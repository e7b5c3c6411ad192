package com.cyveno.yjjy.jht

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Built directly with a style attribute, this constructor leaves name null; layout inflation from
 * XML calls the two-argument form instead.
 */
class MyView(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : FrameLayout(ctx, attrs, defStyleAttr) {

    var name: String? = null

    // Only the two-argument constructor gives the name a value
    constructor(ctx: Context, attrs: AttributeSet) : this(ctx, attrs, 0) {
        name = "aaa"
    }

}
