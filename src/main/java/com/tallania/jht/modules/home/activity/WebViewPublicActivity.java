/*
 * A general WebView screen. initView reads the "title" and "webView" extras and turns on
 * JavaScript, DOM storage and file access. Every navigation stays inside the same WebView, and the
 * chrome client drives the progress bar and the fallback title. The screen has no presenter, and
 * onDestroy detaches the WebView and destroys it.
 */
package com.tallania.jht.modules.home.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.base.BasePresenter;

/**
 * Plain H5 page: loads the URL of extra "webView" under the title of extra "title". Callers that
 * pass no title get the page's own title.
 */
public class WebViewPublicActivity extends BaseActivityNew {

    private WebView view_web;
    private ProgressBar wb_progressBar;

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web_view_public;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // Declared final so the chrome client can read it later. A null or empty value lets the
        // page's own title replace it.
        final String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        view_web = (WebView) findViewById(R.id.webview);
        wb_progressBar = (ProgressBar) findViewById(R.id.wb_progressBar);

        WebSettings settings = view_web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // One caller passes a file:/// page.
        settings.setAllowFileAccess(true);

        // Loading the URL here and returning true keeps link clicks inside this WebView instead of
        // passing them to another app.
        view_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        view_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and otherwise shows the percentage, so a redirect that
                // starts loading again brings the bar back.
                if (newProgress == 100) {
                    wb_progressBar.setVisibility(View.GONE);
                } else {
                    wb_progressBar.setVisibility(View.VISIBLE);
                    wb_progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Applies only when no title extra was given; otherwise the caller's title stays.
                if (TextUtils.isEmpty(title)) {
                    tvTitle.setText(pageTitle);
                }
                super.onReceivedTitle(view, pageTitle);
            }
        });
        // Loading starts after both clients are set, so the first page's progress and title are
        // caught.
        view_web.loadUrl(getIntent().getStringExtra("webView"));
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, the WebView is taken out of its parent before destroy() is
        // called, so it is no longer in the view hierarchy when destroyed.
        super.onDestroy();
        ((ViewGroup) view_web.getParent()).removeView(view_web);
        view_web.destroy();
    }
}
