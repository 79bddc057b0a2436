/*
 * Computes a percentage of a base value and also serves as a hub of links to store pages. onCreate
 * registers every button and layout with onClick, requests consent info, reads the device locale,
 * sets up the banner ad and lays a KeyboardAwareView over the content, with
 * PercentKeyboardListener as its show and hide callbacks. onClick either runs the BigDecimal
 * calculation, opens the Option screen, stores a store link in url and shows a MessageDialog, or
 * launches a store page directly. The navigating flag ties onClick, startActivity and onPause
 * together: a pause finishes the activity unless an intended launch set the flag, and every pause
 * clears it again.
 */
package com.jalvitia.margin;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import base.BaseActivity;

import common.AdCallback;

import compat.LocaleHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

import ui.MessageDialog;
import ui.AdInitListener;
import ui.PercentKeyboardListener;
import ui.PercentClickHandler;
import ui.KeyboardAwareView;

public class PercentActivity extends BaseActivity implements View.OnClickListener {
    public AdView adView;

    /**
     * Set to true just before an intended launch so the next onPause keeps the activity; onPause
     * and a failed startActivity set it back to false.
     */
    public boolean navigating = false;

    public EditText baseInput;
    public EditText percentInput;
    public Button calculateButton;
    public TextView resultView;

    /**
     * Each of these buttons only records a store link in url and opens a dialog; none of them
     * starts an activity from onClick.
     */
    public Button capButton;
    public Button bowButton;
    public Button count2Button;
    public Button angleButton;
    public Button averageButton;
    public Button settingButton;
    public Button vibratorButton;
    public Button banddangButton;
    public Button pubButton;
    public Button optionsButton;

    /**
     * Each of these layouts opens its store page straight away when clicked, setting navigating
     * first.
     */
    public RelativeLayout pubLayout;
    public RelativeLayout clockLayout;
    public RelativeLayout scoreLayout;
    public RelativeLayout mirrorLayout;
    public RelativeLayout colorStopwatchLayout;
    public RelativeLayout vibratorLayout;
    public RelativeLayout goodnightLayout;
    public RelativeLayout count2Layout;
    public RelativeLayout removeLayout;
    public RelativeLayout textLayout;

    public LinearLayout navLayout;

    /**
     * Holds the link chosen by the last dialog button and is overwritten on each such click;
     * onClick itself never opens it.
     */
    public String url;

    public MessageDialog dialog;

    /**
     * Both handlers receive this activity, so they can reach its public fields such as dialog and
     * url; only the int argument tells them apart.
     */
    public final PercentClickHandler okListener = new PercentClickHandler(this, 0);
    public final PercentClickHandler cancelListener = new PercentClickHandler(this, 1);

    /**
     * Replaces dialog with a new MessageDialog on every call, so the field refers to the most
     * recent one; the message is the store text that onClick builds.
     */
    public final void showMessageDialog(String message) {
        dialog = new MessageDialog(PercentActivity.this, message, okListener, cancelListener);
        dialog.show();
    }

    /**
     * Same hardware-key test as the Option screen: optionsButton and navLayout are shown and the
     * system navigation bar is hidden only when the device has neither a permanent menu key nor a
     * hardware back key.
     */
    public final void updateNavigationVisibility() {
        boolean hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        if (!hasMenuKey && !hasBackKey) {
            optionsButton.setVisibility(View.VISIBLE);
            navLayout.setVisibility(View.VISIBLE);
            View decorView = getWindow().getDecorView();
            int uiOptions = decorView.getSystemUiVisibility();
            // ORing keeps any flags already set on the decor view, and IMMERSIVE_STICKY lets the
            // bar reappear on a swipe and then hide again.
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        } else {
            optionsButton.setVisibility(View.GONE);
            navLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_percent);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // findViewById returns null for an id that is not in activity_percent, and the
        // setOnClickListener call that follows would then throw, so these ids must stay in step
        // with the layout.
        navLayout = (LinearLayout) findViewById(R.id.navLayout);

        optionsButton = (Button) findViewById(R.id.option_button);
        // Every view is registered with this same listener, and onClick tells them apart by
        // comparing references, so a view registered here but missing from that chain does nothing
        // on click.
        optionsButton.setOnClickListener(this);
        pubLayout = (RelativeLayout) findViewById(R.id.pub_layout);
        pubLayout.setOnClickListener(this);
        clockLayout = (RelativeLayout) findViewById(R.id.clock_layout);
        clockLayout.setOnClickListener(this);
        scoreLayout = (RelativeLayout) findViewById(R.id.score_layout);
        scoreLayout.setOnClickListener(this);
        mirrorLayout = (RelativeLayout) findViewById(R.id.mirror_layout);
        mirrorLayout.setOnClickListener(this);
        colorStopwatchLayout = (RelativeLayout) findViewById(R.id.color_stopwatch_layout);
        colorStopwatchLayout.setOnClickListener(this);
        vibratorLayout = (RelativeLayout) findViewById(R.id.vibrator_layout);
        vibratorLayout.setOnClickListener(this);
        goodnightLayout = (RelativeLayout) findViewById(R.id.goodnight_layout);
        goodnightLayout.setOnClickListener(this);
        count2Layout = (RelativeLayout) findViewById(R.id.count_layout);
        count2Layout.setOnClickListener(this);
        removeLayout = (RelativeLayout) findViewById(R.id.remove_layout);
        removeLayout.setOnClickListener(this);
        textLayout = (RelativeLayout) findViewById(R.id.text_layout);
        textLayout.setOnClickListener(this);
        capButton = (Button) findViewById(R.id.cap_button);
        capButton.setOnClickListener(this);
        bowButton = (Button) findViewById(R.id.bow_button);
        bowButton.setOnClickListener(this);
        count2Button = (Button) findViewById(R.id.count_button);
        count2Button.setOnClickListener(this);
        angleButton = (Button) findViewById(R.id.angle_button);
        angleButton.setOnClickListener(this);
        averageButton = (Button) findViewById(R.id.average_button);
        averageButton.setOnClickListener(this);
        settingButton = (Button) findViewById(R.id.setting_button);
        settingButton.setOnClickListener(this);
        vibratorButton = (Button) findViewById(R.id.vibrator_button);
        vibratorButton.setOnClickListener(this);
        banddangButton = (Button) findViewById(R.id.banddang_button);
        banddangButton.setOnClickListener(this);
        pubButton = (Button) findViewById(R.id.pub_button);
        pubButton.setOnClickListener(this);

        baseInput = (EditText) findViewById(R.id.base_input); //사용자가 기준이 되는 값을 입력할 입력 창
        percentInput = (EditText) findViewById(R.id.rate_input); //백분율 값의 입력 위한 입력 창
        resultView = (TextView) findViewById(R.id.result); //결과 출력을 위한
        calculateButton = (Button) findViewById(R.id.execute); //계산 실행 위한 버튼
        calculateButton.setOnClickListener(this);

        // Any exception from the consent request is caught and ignored, so the locale check and ad
        // setup below still run; the callback is a PercentKeyboardListener bound to this activity.
        try {
            final Context context = this;
            ConsentInformation consentInformation = ConsentInformation.getInstance(context);
            String[] publisherIds = {getResources().getString(R.string.ca_app_pub)};
            consentInformation.requestConsentInfoUpdate(publisherIds, new PercentKeyboardListener(this));
        }catch (Exception e){
        }
        //국가코드 얻기
        String deviceLanguage;
        Locale currentLocale = null;
        // getLocales() exists from API 24 (N) onward; older versions use the single
        // Configuration.locale instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentLocale = LocaleHelper.firstLocale(getApplicationContext().getResources().getConfiguration().getLocales());
        } else {
            currentLocale = getApplicationContext().getResources().getConfiguration().locale;
        }
        // toString joins language and country with an underscore, giving pt_BR for Portuguese in
        // Brazil; the match is exact, so a bare pt or a region such as de_AT does not trigger
        // finish.
        deviceLanguage = currentLocale.toString();
        // finish() only schedules the close and does not return from onCreate, so the ad and
        // keyboard setup below runs either way.
        if(deviceLanguage.equals("pt_BR") || deviceLanguage.equals("pt_PT") || deviceLanguage.equals("de_DE") || deviceLanguage.equals("it_IT")) finish();

        MobileAds.initialize(this, new AdInitListener());

        adView = (AdView) this.findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);

        // The five fixed IDs are copied into deviceIds, and that list goes into the
        // RequestConfiguration set before loadAd, in the same order as on the Option and settings
        // screens.
        ArrayList<String> testDeviceIds = new ArrayList<String>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("490F82798DCC82222D2D397AF81B17BB");
        testDeviceIds.add("9DEB06837AC07572A0B9F2A351B5284B");
        testDeviceIds.add("CCCADF5628C73F03BD857EC09977D11A");
        testDeviceIds.add("7CFBCCB202E1B736D39CD875D7F8ADC8");
        ArrayList<String> deviceIds = new ArrayList<String>();
        deviceIds.addAll(testDeviceIds);
        MobileAds.setRequestConfiguration(new RequestConfiguration(deviceIds));
        adView.loadAd(new AdRequest(new AdCallback(23)));

        // The KeyboardAwareView fills the window on top of the layout from setContentView; show
        // and hide each get their own PercentKeyboardListener bound to this activity.
        KeyboardAwareView keyboardAwareView = new KeyboardAwareView(this, null);
        this.addContentView(keyboardAwareView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        keyboardAwareView.set_Show_Keyboard(new PercentKeyboardListener(this));
        keyboardAwareView.set_Hid_Keyboard(new PercentKeyboardListener(this));
    }

    @Override
    public void onClick(View v) {
        // Result is base × percent / 100. For example, 200 and 15 give 3000 / 100 = 30, and 250
        // and 12.5 give 3125.0 / 100 = 31.25. Text that is no number, such as ".", gets the toast
        // of an empty base.
        if(calculateButton==v){
            // 계산하기 버튼이 눌러졌을 때 실행되는 인터페이스
            if(isNumber(baseInput) && (percentInput.length()==0 || isNumber(percentInput))){
                //기준 값이 공란이 아닐 때
                BigDecimal base = new BigDecimal(baseInput.getText().toString());
                //입력된 기준 값을 읽음
                if(percentInput.length()!=0) {
                    //백분율 값이 공란이 아닐 때.
                    BigDecimal percent;
                    // Both operands are BigDecimal so the decimal digits stay exact; 0.1 and 30
                    // give 3.0, and dividing that by 100 gives 0.03 with no binary rounding.
                    if(percentInput.length()!=0){
                        percent = new BigDecimal(percentInput.getText().toString());
                        //입력된 백분율 값을 읽음
                    }else {
                        percent = new BigDecimal("0");
                    }
                    BigDecimal temp = base.multiply(percent);
                    BigDecimal OneHandred = new BigDecimal("100");

                    // divide without a MathContext throws ArithmeticException on a quotient that
                    // does not terminate, but dividing by 100 always terminates, so this call does
                    // not throw; the scale follows the inputs, so 2.50 and 40 give 100.00 / 100 =
                    // 1.00, not 1.
                    BigDecimal result = temp.divide(OneHandred);

                    resultView.setText(result.toString());

                }else{
                    // 백분율 값이 공란일 때.
                    resultView.setText("0");
                }
                // The keyboard is hidden only after a result or a "0" is shown; on the toast path
                // it stays open so the input can be corrected.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(baseInput.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(percentInput.getWindowToken(), 0);
            }
            else{
                //기준 값이 공란이거나 숫자가 아닐 때
                //토스트 문구는 디바이스 언어 설정에 따라 자동으로 영문 혹은 한글 형식으로 선택적으로 출력
                Toast toast = null;
                Resources res = getResources();
                Configuration conf = res.getConfiguration();
                // Only the exact locale string ko_KR gets the Korean text with LENGTH_SHORT; every
                // other locale, a bare ko included, gets the English text with LENGTH_LONG.
                if(!conf.locale.toString().equals("ko_KR"))
                    toast = Toast.makeText(this, "no text", Toast.LENGTH_LONG);
                else	//한글 설정일 때
                    toast = Toast.makeText(this, "숫자를 입력하세요.", Toast.LENGTH_SHORT);
                toast.show();
            }
        }else if(optionsButton==v){
            // Setting navigating before the launch makes the onPause that follows keep this
            // activity instead of finishing it.
            navigating = true;
            Intent intent = new Intent(this, Option.class);
            startActivity(intent);
        }else if (capButton == v){
            // Only records the link and shows the store text; unlike the layouts further down,
            // this branch neither sets navigating nor starts an activity.
            url = "market://details?id=com.example.cap";
            showMessageDialog(getResources().getString(R.string.play_store)+" \r\n \r\n "+getResources().getString(R.string.cap_text));
        }else if (bowButton == v){
            url = "market://details?id=com.example.bow";
            showMessageDialog(getResources().getString(R.string.play_store)+" \r\n \r\n "+getResources().getString(R.string.bow_text));
        }else if (count2Button == v){
            url = "market://details?id=com.example.count2";
            showMessageDialog(getResources().getString(R.string.play_store)+" \r\n \r\n "+getResources().getString(R.string.count_text));
        }else if (angleButton == v){
            url = "market://details?id=com.example.angle";
            showMessageDialog(getResources().getString(R.string.play_store)+" \r\n \r\n "+getResources().getString(R.string.angle_text));
        }else if (averageButton == v){
            url = "market://details?id=com.example.average";
            showMessageDialog(getResources().getString(R.string.play_store)+" \r\n \r\n "+getResources().getString(R.string.average_text));
        }else if (settingButton == v){
            url = "market://details?id=com.example.setting";
            showMessageDialog(getResources().getString(R.string.play_store)+" \r\n \r\n "+getResources().getString(R.string.setting_text));
        }else if (vibratorButton == v){
            url = "market://details?id=com.example.vibrator";
            showMessageDialog(getResources().getString(R.string.play_store)+" \r\n \r\n "+getResources().getString(R.string.vibrator_text));
        }else if (banddangButton == v){
            url = "market://details?id=com.example.banddang";
            showMessageDialog(getResources().getString(R.string.play_store)+" \r\n \r\n "+getResources().getString(R.string.banddang_text));
        }else if (pubButton == v){
            url = "market://search?q=pub:ExampleDev";
            showMessageDialog(getResources().getString(R.string.play_store)+" \r\n \r\n "+getResources().getString(R.string.pub_text));
        }else if (pubLayout == v){
            navigating = true;
            // Launches the store search directly with ACTION_VIEW; navigating is set first, so the
            // pause this causes does not finish the activity.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExampleDev"));
            startActivity(intent);
        }else if (clockLayout == v){
            navigating = true;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.clock"));
            startActivity(intent);
        }else if (scoreLayout == v){
            navigating = true;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.score"));
            startActivity(intent);
        }else if (mirrorLayout == v){
            navigating = true;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.mirror2"));
            startActivity(intent);
        }else if (colorStopwatchLayout == v){
            navigating = true;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.colorstopwatch"));
            startActivity(intent);
        }else if (vibratorLayout == v){
            navigating = true;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.vibrator"));
            startActivity(intent);
        }else if (goodnightLayout == v){
            navigating = true;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.goodnight"));
            startActivity(intent);
        }else if (count2Layout == v){
            navigating = true;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.count2"));
            startActivity(intent);
        }else if (removeLayout == v){
            navigating = true;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.remove"));
            startActivity(intent);
        }else if (textLayout == v){
            navigating = true;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.text"));
            startActivity(intent);
        }
    }

    /**
     * Every launch in onClick goes through this override, the Option screen included.
     */
    @Override
    public void startActivity(Intent intent) {
        // With no app for a store link the screen stays as it was, and its next pause finishes it.
        try { super.startActivity(intent); } catch (ActivityNotFoundException e) { navigating = false; }
    }

    @Override
    public final void onDestroy() {
        // The AdView is destroyed before super.onDestroy() runs; the null check covers a view that
        // was never assigned.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
        // A pause with navigating false ends the activity, for example when the user presses Home;
        // a pause after an intended launch only clears the flag, so the next pause finishes the
        // activity unless another launch sets the flag again.
        if(!navigating) finish();
        else navigating=false;
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Re-run on every resume, so after returning from Option or a store page the navigation
        // layout and immersive flags are applied again before the AdView resumes.
        updateNavigationVisibility();
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }
}
