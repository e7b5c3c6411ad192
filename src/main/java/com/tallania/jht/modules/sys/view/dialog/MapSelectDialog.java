/*
 * A bottom sheet that lists navigation map apps and shows only the rows whose app package is found
 * on the device. During setup it queries PackageManager, fills a four-slot installed array, hides
 * the rows of absent apps and records in isShowDg whether any row remains. A caller can use that
 * flag to skip showing an empty sheet. Tapping a row dismisses the sheet, then calls the matching
 * OnMapSelect method if a listener is set.
 */
package com.tallania.jht.modules.sys.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.jht.R;
import com.tallania.jht.common.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MapSelectDialog extends BaseDialog {


    private TextView tv_baidu;
    private TextView tv_gaode;

    private TextView tv_cancel;

    private OnMapSelect onMapSelect;

    private LinearLayout ll_baidu;
    private LinearLayout ll_gaode;
    private LinearLayout ll_tencent;
    private LinearLayout ll_google;


    private RecyclerView view_recyler;

    /**
     * The slots have a fixed order: 0 Baidu, 1 Gaode (com.autonavi.minimap), 2 Tencent, 3 Google.
     * isAvilible writes them and mapInstall reads them in the same order.
     */
    private boolean[] isMapInstalls = {false, false, false, false};

    /**
     * Builds the view in the constructor, so isShowDg reflects the installed apps as soon as the
     * dialog is created.
     */
    public MapSelectDialog(Activity activity) {
        super(activity, R.style.DialogTheme);
        initView();
    }

    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }


    @Override
    protected void initView() {

        getWindow().setGravity(Gravity.BOTTOM);
        setWindowAnimtaion(R.style.AnimationDialogBottom);
        setCancelable(true);
        // Full screen width with a wrap-content height, anchored at the bottom with the
        // AnimationDialogBottom window animation.
        setLayoutWidthHeight(DensityUtil.getScreenWidth() * 1, LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.dialog_map_select);
        tv_baidu = (TextView) findViewById(R.id.tv_baidu);
        tv_gaode = (TextView) findViewById(R.id.tv_gaode);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        ll_baidu = (LinearLayout) findViewById(R.id.ll_baidu);
        ll_gaode = (LinearLayout) findViewById(R.id.ll_gaode);
        ll_tencent = (LinearLayout) findViewById(R.id.ll_tencent);
        ll_google = (LinearLayout) findViewById(R.id.ll_google);

        // Must run after the four ll_ rows are found, because mapInstall hides them. Running it
        // earlier would dereference null views.
        isShowDg = mapInstall();


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog2();
            }
        });

        ll_baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog2();
                if (onMapSelect != null) {
                    onMapSelect.onBaiduSelect();
                }

            }
        });


        ll_gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog2();
                if (onMapSelect != null) {
                    onMapSelect.onGaodeSelect();
                }
            }
        });


        ll_tencent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog2();
                if (onMapSelect != null) {
                    onMapSelect.tencentSlect();
                }
            }
        });

        ll_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog2();
                if (onMapSelect != null) {
                    onMapSelect.googleSelect();
                }
            }
        });
    }

    /**
     * Defaults to true but is overwritten by mapInstall during initView. False means every map row
     * has been hidden.
     */
    public boolean isShowDg = true;

    /**
     * Refreshes the installed flags, hides the row of each missing app, and returns true if at
     * least one app is present. Example: with only Google installed the flags are
     * {false,false,false,true}, three rows are hidden, and the method returns true.
     */
    public boolean mapInstall() {
        isAvilible(context);
        boolean anyInstalled = false;
        if (!isMapInstalls[0]) {
            ll_baidu.setVisibility(View.GONE);
        } else {
            anyInstalled = true;
        }
        if (!isMapInstalls[1]) {
            ll_gaode.setVisibility(View.GONE);
        } else {
            anyInstalled = true;
        }
        if (!isMapInstalls[2]) {
            ll_tencent.setVisibility(View.GONE);
        } else {
            anyInstalled = true;
        }
        if (!isMapInstalls[3]) {
            ll_google.setVisibility(View.GONE);
        } else {
            anyInstalled = true;
        }
        return anyInstalled;
    }
    /**
     * 判断地图客户端是否存在
     *
     * @param context
     */
    private void isAvilible(Context context) {
        // Collects every installed package name into a list, then tests each map package by exact
        // string match. A null package list leaves the name list empty, so all four flags become
        // false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }

        }
        isMapInstalls[0] = pName.contains("com.baidu.BaiduMap");
        isMapInstalls[1] = pName.contains("com.autonavi.minimap");
        isMapInstalls[2] = pName.contains("com.tencent.map");
        isMapInstalls[3] = pName.contains("com.google.android.apps.maps");
    }


    /**
     * The listener is read when a row is tapped, so it can be set after construction as long as it
     * is set before the user taps.
     */
    public void setOnMapSelect(OnMapSelect onMapSelect) {
        this.onMapSelect = onMapSelect;

    }

    /**
     * 按钮点击
     */
    public interface OnMapSelect {
        /**
         * There is one method per row, for Baidu, Gaode, Tencent and Google, and each is called
         * after the sheet has been dismissed.
         */
        void onBaiduSelect();

        void onGaodeSelect();

        void tencentSlect();

        void googleSelect();
    }

    public MapSelectDialog setTitle(String title) {
        return this;
    }


    /**
     * adapter
     */
    public class MyAdapter extends RecyclerView.Adapter {
        private Activity context;
        private List<String> list;

        public MyAdapter(Activity context, List<String> list) {
            this.list = list;
            this.context = context;

        }

        @Override
        public int getItemCount() {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_title;

            public ViewHolder(View view) {
                super(view);

            }
        }
    }

}
