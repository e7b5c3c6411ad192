/*
 * Inflates a course card into itself and fills it from a HomeBean. setData loads the logo through
 * Glide and shows the price in a larger font, one tag per category, the title, the organisation
 * name and a struck-through guide price. The type argument changes visibility: PAY_TYPE hides the
 * company name and the second market price, and any other value shows the second market price.
 * setNums separately shows a count line as "x" followed by the given text.
 */
package com.tallania.jht.modules.home.activity.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.cyveno.yjjy.jht.WarpLinearLayout;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.DensityUtil;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.modules.home.entity.CateListBean;
import com.tallania.jht.modules.home.entity.HomeBean;

public class BaseItemCourseView extends ConstraintLayout {

    private Context context;
    private ImageView iv_logo;
    private TextView tv_price;
    private TextView tv_nums;
    private TextView tv_market_price,tv_market_price2;
    private WarpLinearLayout view_wrap;
    public static final int PAY_TYPE = 1;
    public static final int NORMAL_ITEM = 2;
    private TextView tv_title,tv_company_name;

    public BaseItemCourseView(Context context) {
        this(context, null);
    }

    public BaseItemCourseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_base_course, this, true);
        iv_logo = findViewById(R.id.iv_logo);
        tv_price = findViewById(R.id.tv_price);
        tv_nums = findViewById(R.id.tv_nums);
        view_wrap = findViewById(R.id.view_tag_wrap);
        tv_market_price = findViewById(R.id.tv_market_price);
        tv_market_price2 = findViewById(R.id.tv_market_price2);
        // setPaintFlags replaces all flags, so anti-aliasing is combined with the strike-through
        // to keep the text smooth.
        tv_market_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_market_price2.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_title = findViewById(R.id.tv_title);
        tv_company_name = findViewById(R.id.tv_company_name);
    }

    public void setData(HomeBean homeBean, int type) {
        // Tag padding of 1dp vertical and 4dp horizontal is converted to pixels once per call.
        int ver = DensityUtil.dip2px(context, 1);
        int hor = DensityUtil.dip2px(context, 4);
        Glide.with(context).load(homeBean.getPic()).into(iv_logo);
        if (PAY_TYPE == type){
            tv_company_name.setVisibility(GONE);
            tv_market_price2.setVisibility(GONE);
        }else {
            tv_market_price2.setVisibility(VISIBLE);
        }
        // setFontSize applies to the span appended just before it, so only the price is 18dp and
        // the currency sign keeps the default size.
        tv_price.setText(new SpanUtils().append("￥").append(homeBean.getOrderPrice()).setFontSize(18,true).create());
        view_wrap.removeAllViews();
        if (homeBean.getCateList() != null) {
            // Tags are added after clearing view_wrap first, so calling setData twice on the
            // same view does not repeat the tags.
            for (int i = 0; i < homeBean.getCateList().size(); i++) {
                TextView textView = new TextView(context);
                // Each category entry is cast to CateListBean; an element of another type would
                // throw ClassCastException.
                textView.setText(((CateListBean) homeBean.getCateList().get(i)).getCateName());
                textView.setBackgroundResource(R.drawable.base_tag_bg);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                textView.setPadding(hor,ver,hor,ver);
                view_wrap.addView(textView);
            }
        }

        tv_title.setText(homeBean.getProName());
        tv_company_name.setText(homeBean.getOrganName());
        tv_market_price2.setText("￥"+ StrUtils.isDouble(homeBean.getGuidePrice()));

    }

    public void setNums(String nums){
        // The count line is shown only once this is called.
        tv_nums.setVisibility(VISIBLE);
        tv_nums.setText(new StringBuilder().append("x").append(nums));
    }



}
