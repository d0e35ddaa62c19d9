/*
 * Displays a web page in a WebView, with the title and address taken from the "title" and "url"
 * intent extras that SettingActivity supplies. onCreate binds the views, makes the status bar
 * immersive with padding on the title bar, shows a loading dialog and starts the load, and the
 * dialog is hidden when the page finishes.
 */
package com.syvolin.account.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.yideng.loaddialoglibrary.LmiotDialog;
import com.lmiot.floatviewsdklibrary.StateBarUtil;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.account.R;

public class WebViewActivity extends BaseActivity {

    private LmiotTitleBar mIdYideng168TitleBar;
    private String mUrl;
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        initView();

        StateBarUtil.immersive(this);
        // Padding the title bar keeps it clear of the status bar once the layout is drawn behind
        // it.
        StateBarUtil.setPadding(this,mIdYideng168TitleBar);

        //协议头
        String title = getIntent().getStringExtra("title");
        //URL
        mUrl = getIntent().getStringExtra("url");

        mIdYideng168TitleBar.setTitle(title);

        mIdYideng168TitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });

        // The loading dialog stays up until onPageFinished fires.
        LmiotDialog.show(this);


        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Opens every followed link in this same WebView instead of handing it to another
                // app, and returning true marks the link as handled.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LmiotDialog.hidden();
            }

        });


        mWebView.loadUrl(mUrl);



    }

    private void initView() {
        mIdYideng168TitleBar = (LmiotTitleBar) findViewById(R.id.id_yideng168_title_bar);
        mWebView = (WebView) findViewById(R.id.webView);
    }

}
