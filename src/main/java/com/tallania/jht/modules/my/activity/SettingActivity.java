/*
 * A settings screen with no presenter. Taps on its five bound views all go to onViewClicked, where
 * only the back arrow acts, by closing the activity.
 */
package com.tallania.jht.modules.my.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.base.BasePresenter;

import flyn.Eyes;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.extension_return)
    ImageView extensionReturn;
    @BindView(R.id.setting_language)
    TextView settingLanguage;
    @BindView(R.id.setting_cache)
    TextView settingCache;
    @BindView(R.id.infor_version)
    TextView inforVersion;
    @BindView(R.id.infor_update)
    TextView inforUpdate;


    @Override
    public void initView() {
        Eyes.translucentStatusBar(this, true);

    }

    @Override
    public void initData() {

    }

    /**
     * Returning null means this activity has no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting;
    }

    /**
     * The language, cache, version and update ids are bound but have no case, so tapping them does
     * nothing.
     */
    @OnClick({R.id.extension_return, R.id.setting_language, R.id.setting_cache, R.id.infor_version, R.id.infor_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.extension_return:
                finish();
                break;
        }
    }
}
