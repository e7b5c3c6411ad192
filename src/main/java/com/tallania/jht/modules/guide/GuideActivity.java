package com.tallania.jht.modules.guide;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.my.activity.login.LoginActivityNew;
import com.tallania.jht.modules.sys.activity.main.MainActivity;

/**
 * First-run guide, opened by the splash page while the pref isFirst is true: a few plain pages,
 * and on the last one a button that clears isFirst and goes on to login or the main page.
 */
public class GuideActivity extends BaseActivity {

    private static final String[] PAGE_WORDS = {"选课", "囤课", "提现"};
    private static final int[] PAGE_COLORS = {R.color.public_0090ff, R.color.login_42bbff, R.color.home_ff5456};

    private TextView tvStart;

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    public void initView() {
        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        tvStart = (TextView) findViewById(R.id.guide_start);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGE_WORDS.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(mContext);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(36);
                page.setTextColor(getResources().getColor(R.color.white));
                page.setBackgroundResource(PAGE_COLORS[position]);
                page.setText(PAGE_WORDS[position]);
                container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The start button shows on the last page only.
                tvStart.setVisibility(position == PAGE_WORDS.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide is shown once; the splash page then routes by the login state as below.
                PreUtils.putBoolean("isFirst", false);
                if (TextUtils.isEmpty(PreUtils.getString("accessToken", ""))) {
                    startActivity(new Intent(mContext, LoginActivityNew.class));
                } else {
                    startActivity(new Intent(mContext, MainActivity.class));
                }
                finish();
            }
        });
    }
}
