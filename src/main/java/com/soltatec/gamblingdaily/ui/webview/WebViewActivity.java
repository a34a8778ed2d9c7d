/*
 * Reads a title and a URL from the launching Intent, then loads the URL in a WebView with
 * JavaScript enabled. Load progress reaches showPageProgress through the chrome client.
 * onSwipeRefresh reloads the page, and when that reload reaches 100 the refresh spinner stops.
 * newIntent and onCreate share the two extra keys, so they must change together.
 */
package com.soltatec.gamblingdaily.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.ui.base.BaseActivity;

/**
 * Shows one web page under a toolbar with the given title. Pulling down reloads the page, and the
 * progress bar follows the page load.
 */
public class WebViewActivity extends BaseActivity {
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_URL = "extra_url";

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    public static Intent newIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Must come after setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        setupToolbar(mToolbar);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));

        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3, R.color.swipe_color_4);
        mSwipeRefreshLayout.setOnRefreshListener(WebViewRefreshListener.create(this));

        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen instead of in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        // Progress arrives only through this client; without it showPageProgress is never called,
        // and a pull-to-refresh never ends.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                showPageProgress(newProgress);
            }
        });
        // Loading starts only after both clients are set, so the first progress callbacks already
        // have somewhere to go.
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    /**
     * The bar shows while the page loads and hides at 100, which also ends a pull-to-refresh.
     */
    final void showPageProgress(int progress) {
        // For example, 40 shows the bar filled to 40. Only 100 hides it, and every load, the first
        // included, ends there.
        if (progress < 100) {
            mPbLoading.setVisibility(View.VISIBLE);
            mPbLoading.setProgress(progress);
        } else {
            mPbLoading.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    void onSwipeRefresh() {
        // Reloads whatever page is current, which may differ from the starting URL after the user
        // follows links.
        mWebView.reload();
    }
}
