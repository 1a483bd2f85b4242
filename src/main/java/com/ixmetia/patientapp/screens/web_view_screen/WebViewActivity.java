package com.ixmetia.patientapp.screens.web_view_screen;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.screens.base.view.BaseActivityView;
import com.ixmetia.patientapp.utils.Consts;

/**
 * Shows the page that BaseActivityView.openWebView sends: HTML content, given as a string or as a
 * string resource id, or else the page at the url. The title extra becomes the screen title.
 */
public class WebViewActivity extends BaseActivityView {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void setupView() {
        showBackButton();

        Intent intent = getIntent();
        setTitle(intent.getStringExtra(Consts.IntentKey.TITLE));

        // A resource id, when given, takes the place of the string content.
        String url = intent.getStringExtra(Consts.IntentKey.URL);
        String content = intent.getStringExtra(Consts.IntentKey.HTML_CONTENT);
        int contentResId = intent.getIntExtra(Consts.IntentKey.HTML_CONTENT_RES_ID, 0);
        if (contentResId != 0) {
            content = getString(contentResId);
        }

        if (TextUtils.isEmpty(content)) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(url, content, "text/html", "UTF-8", null);
        }
    }
}
