/*
 * Shows a consent dialog before the game: if the flag "agreement" saved in preferences is not 1,
 * it shows text with two links that open agreement pages in WebViewActivity. Once agreed, it opens
 * the activity class named by the START_ACTIVITY manifest meta-data and finishes itself. Layout
 * style, start class and both page URLs all come from manifest meta-data read by getMetaData. The
 * left button ends the process.
 */
package com.midemex.agreement_library;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AgreementDialogActivity extends Activity {

    private TextView mTvContent;
    private TextView mTvTips;
    private ImageView mTipsImage;
    /**
     * Flipped by checkClick and used only to choose the tick image; agreeing in onRightBtnClick
     * does not read it.
     */
    private boolean isCheck=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 窗口样式
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        int layoutId =R.layout.activity_agreement_dialog;
        String styleType= getMetaData("AGREEMENT_STYLE_TYPE");
        // A missing key gives null, and equalsIgnoreCase(null) is false, so any value other than
        // "dark" in any case keeps the light layout.
        boolean isDark= "dark".equalsIgnoreCase(styleType);
        if(isDark){
            layoutId =R.layout.activity_agreement_dialog_drak;
        }


       
        View decorView = getWindow().getDecorView();
        // Hides the status and navigation bars; IMMERSIVE_STICKY lets a swipe show them briefly
        // before they hide again.
        int uiOptions =View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
        setContentView(layoutId);

        // Set up before the agreement flag is read below; onRightBtnClick writes the same key.
        SharedPreferencesHelper.init(this, "mineF");

        // 当前未同意
        if(SharedPreferencesHelper.getInt("agreement",0)!=1){
            // Views are looked up only on this branch, since the other branch leaves at once.
            mTvContent=findViewById(R.id.agreement_dialog_content);
            mTipsImage=findViewById(R.id.agreement_dialog_tips_image);
            initRichText();
        }

        // 已经同意,直接打开Activity
        else {
            // The next activity is started before this one finishes, so there is always one on
            // screen.
            openActivity();
            finishCurActivity();
        }

    }





    /**
     * 处理右侧按钮点击事件
     * @param view
     */
    public void onRightBtnClick(View view){
        // The tag comes from the layout; tags other than "agreement_dialog_agree" do nothing.
        String tag= (String) view.getTag();
        System.out.println(tag);
        if(tag.equals("agreement_dialog_agree")){
            // 将数据存到本地sharedPreferences
            SharedPreferencesHelper.applyInt("agreement",1);
           // 打开需要打开的指定activity
            openActivity();

            //关闭当前界面
            finishCurActivity();
        }
    }

    /**
     * 打开指定的Activity
     */
    private void openActivity(){



        try {
            // If the named class is not found, the exception is printed and nothing opens, though
            // callers still finish this activity afterwards.
            Class activity=getClassLoader().loadClass(getMetaData("START_ACTIVITY"));
            Intent intent=new Intent(this,activity);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finish 当前activity
     */
    private void finishCurActivity(){
        finish();
    }
    /**
     * 处理左侧按钮点击事件
     * @param view
     */
    public void onLeftBtnClick(View view){
        // Declining ends the whole process, not just this activity.
        System.exit(0);
    }


    /**
     * Tips点击事件
     * @param view
     */
    public void checkClick(View view){
        isCheck=!isCheck;
        int imgId=R.drawable.ic_select_n;
        if(isCheck){
            imgId=R.drawable.ic_select_s;
        }
        mTipsImage.setImageResource(imgId);
    }


    /**
     * 打开同意协议窗口
     *
     * @param activity Context
     */
    public static void open(Activity activity){
        // Does not check the stored flag itself; onCreate does that and forwards at once if
        // already agreed.
        activity.startActivity(new Intent(activity, AgreementDialogActivity.class));
    }



    /**
     * 初始化协议内容
     */
    private void initRichText(){
        final String introText="感谢您信任并选择我们游戏!\n我们非常重视您的个人信息和隐私保护,为了保障您的个人权益,在您进入游戏前,请务必审核阅读";
        final String serviceAgreementText=getString(R.string.ServiceAgreementTips);
        final String andText=getString(R.string.And);
        final String privacyPolicyText=getString(R.string.PrivacyPolicyTips);
        final String closingText = "内的所有条款。\n\n"+ "您点击“同意”的行为即表示您已阅读完毕并同意" + serviceAgreementText + andText + privacyPolicyText + "的全部内容。";
        // The spans below are placed by summed prefix lengths, so the pieces must stay in this
        // order. Only the first serviceAgreementText and privacyPolicyText become links; their
        // repeats inside closingText get no span.
        final String text=introText+serviceAgreementText+andText+privacyPolicyText+closingText;

        //文字样式
        SpannableStringBuilder stringSpan = new SpannableStringBuilder(text);

        //设置点击回调
        stringSpan.setSpan(new AgreementClick(true), introText.length(), (introText+serviceAgreementText).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Span ranges are summed prefix lengths: with, say, intro 10 chars, service text 6,
        // and-text 1, privacy text 6, the first link covers 10 to 16 and the second 17 to 23.
        stringSpan.setSpan(new AgreementClick(false), (introText+serviceAgreementText+andText).length(), (introText+serviceAgreementText+andText+privacyPolicyText).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // With dip set to true the size is in dp: density 2.0 gives (int)(8.5) = 8 dp, density 3.0
        // gives 12 dp. The privacy size span ends at text.length() minus closingText.length(), the
        // same end as its link.
        float scale = getResources().getDisplayMetrics().density;

        //设置用户协议的字体大小
        stringSpan.setSpan(new AbsoluteSizeSpan((int) (4 * scale + 0.5f), true), introText.length(), (introText+serviceAgreementText).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        //设置隐私政策的字体大小
        stringSpan.setSpan(new AbsoluteSizeSpan((int) (4 * scale + 0.5f), true), (introText+serviceAgreementText+andText).length(),text.length() - closingText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);



        if(mTvContent!=null){
            //去除highlight效果
            mTvContent.setHighlightColor(getResources().getColor(android.R.color.transparent));
            // LinkMovementMethod is what routes taps to the ClickableSpans; without it the links
            // would not respond.
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            mTvContent.setText(stringSpan);
        }

    }


    /**
     * One span class serves both links; the flag chooses the title string and the meta-data key.
     */
    private class AgreementClick extends ClickableSpan {
        boolean isUserAgreement=true;

        public AgreementClick(boolean isUserAgreement){
            this.isUserAgreement=isUserAgreement;
        }

        @Override
        public void onClick(View widget) {
            // 打开用户协议界面
            String title=getString(R.string.UserAgreementTips);
            String urlTag=getMetaData("USER_AGREEMENT");
            if(!isUserAgreement){
                title=getString(R.string.PrivacyPolicyTips);
                urlTag=getMetaData("PRIVACY_AGREEMENT");
            }
            // The meta-data value is passed straight on as the page URL.
            WebViewActivity.open(AgreementDialogActivity.this,  title,urlTag);
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Drops the default link underline and uses the library's button color instead.
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.agreementBtnColor));
        }

    }


    /**
     * 获取MetaData字段信息
     * @param metaName
     * @return
     */
    private String getMetaData(String metaName){
        // Returns null if the package lookup fails or the key is absent.
        String data = null;
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            data = info.metaData.getString(metaName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return data;
    }

}
