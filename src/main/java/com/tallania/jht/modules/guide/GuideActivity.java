package com.tallania.jht.modules.guide;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.my.activity.login.LoginActivityNew;

/**
 * First-run guide, opened by the splash page while the pref isFirst is true: one page whose button
 * clears isFirst and goes on to the login screen.
 */
public class GuideActivity extends BaseActivity {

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
    public void initListener() {
        super.initListener();
        findViewById(R.id.guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFirst is cleared before leaving, so the splash page does not open the guide
                // again.
                PreUtils.putBoolean("isFirst", false);
                startActivity(new Intent(mContext, LoginActivityNew.class));
                // finish takes the guide off the back stack, so Back on the login screen does not
                // return here.
                finish();
            }
        });
    }
}
