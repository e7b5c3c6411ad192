package com.tallania.jht.common.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text piece by piece: each style call applies to the text appended just before
 * it, e.g. new SpanUtils().append("¥ ").setFontSize(14, true).append("9.90").setFontSize(22, true).create().
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;

    public SpanUtils append(CharSequence text) {
        // start marks the beginning of the latest piece. Several style calls after one append all
        // cover that same piece.
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    /**
     * size in pixels.
     */
    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    /**
     * size in dp when isDp, otherwise in pixels.
     */
    public SpanUtils setFontSize(int size, boolean isDp) {
        return span(new AbsoluteSizeSpan(size, isDp));
    }

    public SpanUtils setBold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    public SpannableStringBuilder create() {
        // This is the live builder, not a copy; later appends change text already handed out.
        return builder;
    }

    private SpanUtils span(Object what) {
        // EXCLUSIVE_EXCLUSIVE keeps a style from spreading onto text appended after it.
        builder.setSpan(what, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
