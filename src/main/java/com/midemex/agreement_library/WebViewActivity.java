/*
 * Shows a web page full screen with a title bar and a progress bar. open puts "url" and "title"
 * extras, onCreate reads them and initWebView loads the URL with JavaScript on and no cache. The
 * page clients show the progress bar during loads and replace the title with the page's own once
 * known. Back walks WebView history before closing, and onDestroy releases the WebView.
 */
package com.midemex.agreement_library;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WebViewActivity extends Activity {

    private WebView mWebView;
    private TextView mTitleTv;
    private ProgressBar mProgressBar;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
       
        // Same immersive flags as the agreement dialog, so both screens hide the system bars
        // alike.
        View decorView = getWindow().getDecorView();
        int uiOptions =View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;


        decorView.setSystemUiVisibility(uiOptions);

        mTitleTv=findViewById(R.id.web_view_title);
        mWebView =findViewById(R.id.web_view);
        mProgressBar=findViewById(R.id.web_view_progress_bar);

        // 网页地址
        url=getIntent().getStringExtra("url");

        // 标题
        String title= getIntent().getStringExtra("title");


        // 初始化
        initWebView();

        // An empty or missing title hides the header; onReceivedTitle may show it again later.
        if(title!=null&&!title.equals("")){
            if(mTitleTv != null){
                mTitleTv.setText(title);
            }
            if(mTitleTv != null){
                mTitleTv.setVisibility(View.VISIBLE);
            }
        }else {
            if(mTitleTv != null){
                mTitleTv.setVisibility(View.GONE);
            }
        }

    }


    /**
     * 点击返回按钮
     * @param view
     */
    public void onCancel(View view){
        // Linked as a click handler from the layout; only closes this screen.
        finish();
    }

    /**
     * 打开网页窗口
     */
    public static void open(Activity activity, String title, String agreementUrl){
        Intent intent=new Intent(activity,WebViewActivity.class);
        // These extra keys must match the ones onCreate reads.
        intent.putExtra("title",title);
        intent.putExtra("url",agreementUrl);
        activity.startActivity(intent);
    }

    /**
     * 初始化WebView
     */
    private void initWebView(){
        if(mWebView !=null){
            // The load is requested first; the clients and settings below are applied afterwards
            // in the same call.
            mWebView.loadUrl(url);
            mWebView.addJavascriptInterface(this, "android");
            mWebView.setWebChromeClient(webChromeClient);
            mWebView.setWebViewClient(webViewClient);

            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // LOAD_NO_CACHE makes each load fetch from the network instead of a cached copy.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(false);
        }

    }


    /**
     * Field initialisers run when the activity is constructed, before onCreate, so initWebView
     * always finds both clients set.
     */
    private WebViewClient webViewClient = new WebViewClient(){

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Visible from page start until onPageFinished hides it; onProgressChanged fills it
            // meanwhile.
            if(mProgressBar != null){
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if(mProgressBar != null){
                mProgressBar.setVisibility(View.GONE);
            }
        }

    };

    private WebChromeClient webChromeClient =new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            if(mProgressBar != null){
                // newProgress runs from 0 to 100.
                mProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A non-empty page title replaces the one passed in; an empty one hides the header.
            if(title!=null&&!title.equals("")){
                if(mTitleTv != null){
                    mTitleTv.setText(title);
                }
                if(mTitleTv != null){
                    mTitleTv.setVisibility(View.VISIBLE);
                }
            }else {
                if(mTitleTv != null){
                    mTitleTv.setVisibility(View.GONE);
                }
            }



        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mWebView !=null){
            mWebView.destroy();
            // Nulled after destroy so onKeyDown's null check no longer touches the destroyed view.
            mWebView =null;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: after following a link inside the agreement page, back returns to the first
        // page; with no history left the default handling closes the activity.
        if(mWebView !=null && mWebView.canGoBack()){
            if(keyCode == KeyEvent.KEYCODE_BACK){
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
