/*
 * Shows a user-agreement page bundled in the app's assets inside a WebView, with a title and an
 * "agree" menu text. Both the back frame and the menu text just close the screen, and no result is
 * set in either case.
 */
package com.ralleren.Activity.Start;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralleren.Activity.BaseActivity;
import com.ralleren.R;

public class ClauseActivity extends BaseActivity {

    @BindView(R.id.FL_back)
    FrameLayout mFLBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_menu)
    TextView mTvMenu;
    @BindView(R.id.web)
    WebView mWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clause;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTvTitle.setText("用户协议");
        mTvMenu.setText("同意");
        // Colours the menu text so it stands out as a tappable action next to the plain title.
        mTvMenu.setTextColor(Color.parseColor("#1e98ee"));
        // Returning false keeps clicked links inside this WebView instead of handing them to
        // another app; this overload is only called on API 24 and above.
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });
        // A plain WebChromeClient lets the page use browser features such as JavaScript dialogs.
        mWeb.setWebChromeClient(new WebChromeClient());
        mWeb.loadUrl("file:///android_asset/clause.html");
    }

    @OnClick({R.id.FL_back, R.id.tv_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.FL_back:
                finish();
                break;
            // Agreeing closes the screen exactly like back, so nothing here records the choice.
            case R.id.tv_menu:
                finish();
                break;
        }
    }
}
