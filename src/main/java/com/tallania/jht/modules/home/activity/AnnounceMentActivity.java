/*
 * Shows one announcement, taking it either from a NewBean passed in the intent or from the
 * presenter's request for announceId. With a bean, initData fills the views directly. Without one,
 * the presenter's reply reaches onAnnounceSuccess, which checks the entity and its code before
 * handing the data to setDetail. In both paths the body is wrapped in a small HTML shell and
 * loaded into the WebView, and a blank title, time or body hides or defaults its view.
 */
package com.tallania.jht.modules.home.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TimeUtils;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.infterface.ivew.IAnnounceView;
import com.tallania.jht.infterface.presenter.IAnnouncePresenter;
import com.tallania.jht.modules.home.entity.AnnounceBean;
import com.tallania.jht.modules.home.entity.AnnounceEntity;
import com.tallania.jht.modules.home.entity.NewBean;

import flyn.Eyes;

public class AnnounceMentActivity extends BaseActivity<IAnnouncePresenter> implements IAnnounceView {

    @BindView(R.id.announce_return)
    ImageView announceReturn;
    @BindView(R.id.annunce_title)
    TextView annunceTitle;
    @BindView(R.id.announce_rel1)
    RelativeLayout announceRel1;
    @BindView(R.id.annunce_time)
    TextView annunceTime;
    @BindView(R.id.annunce_content)
    WebView annunceContent;
    int announceId = -1;
    private NewBean bean;

    @Override
    protected IAnnouncePresenter createPresenter() {
        return new IAnnouncePresenter(this);
    }


    @Override
    public void initView() {
        Eyes.translucentStatusBar(this, true);
        // -1 marks that the caller passed no announceId.
        announceId = getIntent().getIntExtra("announceId", -1);
        // May be null when the caller passed no "bean" extra; initData then requests the
        // announcement of announceId.
        bean = (NewBean) getIntent().getSerializableExtra("bean");

    }

    @Override
    public void initData() {
        // Without the bean extra the announcement of announceId is requested; it arrives through
        // setDetail from the presenter.
        if (bean == null) {
            mPresenter.getNewDeltSuccess(announceId);
            return;
        }
        if (!TextUtils.isEmpty(bean.getTitle())) {
            annunceTitle.setText(bean.getTitle());
        }
        // The image URL is loaded into the same WebView as the body, so when content is present,
        // the loadDataWithBaseURL call below replaces this page.
        if (!TextUtils.isEmpty(bean.getImgUrl())) {
            annunceContent.loadUrl(bean.getImgUrl());
        }
        // When StrUtils.isString reports true for the time, the time view is hidden; otherwise the
        // raw createTime string is shown unformatted, unlike setDetail, which passes it through
        // TimeUtils.strToDate.
        if (StrUtils.isString(bean.getCreateTime())) {
            annunceTime.setVisibility(View.GONE);
        } else {
            annunceTime.setText(bean.getCreateTime());
        }

        if (StrUtils.isString(bean.getContent())) {
            annunceContent.setVisibility(View.GONE);
        } else {
            // The viewport meta fixes the scale at 1.0 and disables zoom, and the img rule caps
            // every image at the screen width with proportional height, so wide pictures in the
            // body do not force horizontal scrolling.
            String html = "<!DOCTYPE HTML html>\n" +
                    "<head><meta charset=\"utf-8\"/>\n" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n" +
                    "</head>\n" +
                    "<body>\n" +
                    "<style> \n" +
                    "img{max-width:100%!important;height:auto!important}\n" +
                    " </style>" +
                    bean.getContent() +
                    "</body></html>";
            // A null base URL gives relative links and images in the body no base to resolve
            // against.
            annunceContent.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_announce_ment;
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }


    @OnClick(R.id.announce_return)
    public void onViewClicked() {
        finish();
    }

    //赋值
    public void setDetail(AnnounceBean bean) {
        annunceTitle.setText(StrUtils.setString(bean.getTitle(), "公告新闻"));
        // Unlike initData, the date is still formatted and set after the view is hidden, so the
        // text is assigned but not visible.
        if (StrUtils.isString(bean.getCreateTime())) {
            annunceTime.setVisibility(View.GONE);
        }
        annunceTime.setText(TimeUtils.strToDate(bean.getCreateTime()));

        // The view is hidden here, but the HTML below is still built and loaded into it.
        if (StrUtils.isString(bean.getContent())) {
            annunceContent.setVisibility(View.GONE);
        }
        String html = "<!DOCTYPE HTML html>\n" +
                "<head><meta charset=\"utf-8\"/>\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n" +
                "</head>\n" +
                "<body>\n" +
                "<style> \n" +
                "img{max-width:100%!important;height:auto!important}\n" +
                " </style>" +
                bean.getContent() +
                "</body></html>";
        annunceContent.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

    }

    @Override
    public void onAnnounceSuccess(AnnounceEntity entity) {
        // Only a non-null entity with code 0 and non-null data reaches setDetail; a null entity or
        // null data shows the json_error toast, and any non-zero code shows intent_faile.
        if (entity != null) {
            if (entity.getCode() == 0) {
                //获取接口数据成功

                if (entity.getData() != null) {
                    setDetail(entity.getData());
                } else {
                    UIUtils.showToast(UIUtils.getString(R.string.json_error));
                }
            } else {
                UIUtils.showToast(UIUtils.getString(R.string.intent_faile));
            }

        } else {
            UIUtils.showToast(UIUtils.getString(R.string.json_error));
        }
    }

    @Override
    public void onError(String msg) {
        // A message containing this connection text gets the server-check toast; any other message
        // gets the generic network-failure toast.
        if (msg.contains("Failed to connect to")) {
            UIUtils.showToast("请检查服务器是否开启！");
        } else {
            UIUtils.showToast("网络加载失败！");
        }
    }
}
