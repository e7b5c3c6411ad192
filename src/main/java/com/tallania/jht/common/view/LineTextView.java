package com.tallania.jht.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Corner cell of the calculator tables: a diagonal line from the top-left to the bottom-right
 * corner, the column unit above it on the right and the row unit below it on the left (setText("元",
 * "天") heads a table of amounts per holding period).
 */
public class LineTextView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String topRightText = "";
    private String bottomLeftText = "";

    public LineTextView(Context context) {
        this(context, null);
    }

    public LineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        linePaint.setColor(Color.parseColor("#ECECEC"));
        // The line is 1dp wide but never thinner than 1px.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    /** The first string goes above the line on the right, the second below it on the left. */
    public void setText(String topRight, String bottomLeft) {
        // Null becomes an empty string so that measuring and drawing always have text.
        topRightText = topRight == null ? "" : topRight;
        bottomLeftText = bottomLeft == null ? "" : bottomLeft;
        // Relayout is needed because the width depends on the lengths of both texts.
        requestLayout();
        invalidate();
    }

    /** Colour resource of both texts. */
    public void setTextColors(int colorRes) {
        textPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /** Colour resource of the diagonal. */
    public void setLineColor(int colorRes) {
        linePaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // The width is both texts side by side plus two text heights plus padding. With 20px-high
        // text and two 12px-wide texts, it is 12 + 12 + 40 = 64 before padding.
        int width = (int) (textPaint.measureText(topRightText) + textPaint.measureText(bottomLeftText)
                + textHeight * 2) + getPaddingLeft() + getPaddingRight();
        // Three text heights: one for each text plus one between them where the diagonal crosses.
        // With 20px-high text, that is 60 plus padding.
        int height = (int) (textHeight * 3) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The diagonal runs corner to corner over the whole view and ignores padding.
        canvas.drawLine(0, 0, w, h, linePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // A margin of half a text height keeps both texts off the edges and the line.
        float margin = (fm.descent - fm.ascent) / 2;
        // The text is aligned right. Ascent is negative, so the top of the text sits margin/2
        // below the top padding.
        canvas.drawText(topRightText, w - getPaddingRight() - margin - textPaint.measureText(topRightText),
                getPaddingTop() + margin / 2 - fm.ascent, textPaint);
        // The baseline is raised by the descent so that the lowest strokes stay margin/2 above the
        // bottom padding.
        canvas.drawText(bottomLeftText, getPaddingLeft() + margin,
                h - getPaddingBottom() - margin / 2 - fm.descent, textPaint);
    }
}
