/*
 * A discount calculator screen that reads a price and up to two percentage rates, applies the
 * rates one after the other, and shows each discount and the final price rounded to one decimal
 * place. onCreate binds every view to this activity as its click listener, requests consent info,
 * sets up the banner ad and attaches a keyboard-watching view. onClick either runs the
 * calculation, opens a share dialog that leaves a store link in shareUrl, or starts a store page
 * or the options screen. The launchingExternal flag links those launches to onPause, which
 * finishes the activity on any pause not preceded by such a launch. onResume reapplies the
 * navigation mode and shows the banddang button only for two locales.
 */
package com.jalvitia.margin;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import common.AdCallback;

import ui.AdInitListener;
import ui.DiscountClickHandler;
import ui.DiscountKeyboardListener;
import ui.KeyboardAwareView;
import ui.MessageDialog;

public class DiscountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Buttons that each open a share dialog and set shareUrl to a store link; banddangButton is
     * shown or hidden per locale in onResume.
     */
    public Button banddangButton;
    public Button bowButton;
    public Button count2Button;
    public Button angleButton;
    public Button averageButton;
    public Button settingButton; 
    public Button vibratorButton;   
    public Button capButton;
    public Button moreAppsButton;
    public AdView adView;
    /**
     * Set to true just before this activity starts another screen so the next onPause keeps it
     * alive; onPause clears it again, so one launch covers exactly one pause.
     */
    public boolean launchingExternal = false;
    public MessageDialog shareDialog;
    /**
     * Layouts that open a store page directly through startActivity, with no dialog in between.
     */
    public RelativeLayout publisherLayout, clockLayout, scoreLayout, mirrorLayout, colorstopwatchLayout, vibratorLayout, goodnightLayout, count2Layout, removeLayout, textLayout;
    
    /**
     * The store link for the share dialog currently shown; it is public, so the dialog's handlers,
     * which receive this activity, can reach it.
     */
    public String shareUrl;
    
    public Button optionButton;
    
    /**
     * The three input fields; an empty rate field counts as 0% in the calculation.
     */
    public EditText priceInput;
    public EditText discountRateInput; 
    public EditText secondRateInput; 
    /**
     * Result views; the percent views show text like " (10%)" and the amount views show numbers
     * with a trailing ".0" dropped.
     */
    public TextView originalPriceView;
    public TextView discountPercentView; 
    public TextView secondPercentView; 
    public TextView discountAmountView;
    public TextView secondDiscountView; 
    public TextView finalPriceView;
    public Button calculateButton;
    
    public LinearLayout optionLayout;

    /**
     * The two handlers differ only in the integer passed; both are created once and shared by
     * every dialog showShareDialog opens.
     */
    public final DiscountClickHandler positiveListener = new DiscountClickHandler(this, 0);
   
    public final DiscountClickHandler negativeListener = new DiscountClickHandler(this, 1);
    
    public final void showShareDialog(String message)
    {
        // A new dialog is built on each call and the field is pointed at it, so only the latest
        // dialog stays referenced.
        shareDialog = new MessageDialog(this, message, positiveListener, negativeListener);
        shareDialog.show();
    }    
    
    public final void updateNavigationVisibility()
    {
        // When the device has neither a permanent menu key nor a back key, the on-screen option
        // button is the only way into the options screen, so it is shown. Called from onResume, so
        // the layout and system UI flags are set again each time the screen comes back.
        boolean hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // Without hardware keys, show the on-screen option button and hide the navigation bar
        if(!hasMenuKey && !hasBackKey)
        {
            optionButton.setVisibility(View.VISIBLE);
            optionLayout.setVisibility(View.VISIBLE);
            View decorView = getWindow().getDecorView();
            int uiOptions = decorView.getSystemUiVisibility();
            // The flags are ORed onto the current ones so other system UI flags stay set.
            decorView.setSystemUiVisibility(uiOptions | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else
        {
            optionButton.setVisibility(View.GONE);
            optionLayout.setVisibility(View.GONE);
        }
    }            
    
    /**
     * Binding order matters only in that every view must be found before its listener is set; all
     * clickable views route to onClick in this class.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        // Keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Option
		optionLayout = (LinearLayout) findViewById(R.id.optionLayout);        
        optionButton = (Button)findViewById(R.id.optionButton);
        optionButton.setOnClickListener(this);

        publisherLayout = (RelativeLayout)findViewById(R.id.publisherLayout);
        publisherLayout.setOnClickListener(this);
        clockLayout = (RelativeLayout)findViewById(R.id.clockLayout);
        clockLayout.setOnClickListener(this);
        scoreLayout = (RelativeLayout)findViewById(R.id.scoreLayout);
        scoreLayout.setOnClickListener(this);
        mirrorLayout = (RelativeLayout)findViewById(R.id.mirrorLayout);
        mirrorLayout.setOnClickListener(this);
        colorstopwatchLayout = (RelativeLayout)findViewById(R.id.colorstopwatchLayout);
        colorstopwatchLayout.setOnClickListener(this);
        vibratorLayout = (RelativeLayout)findViewById(R.id.vibratorLayout);
        vibratorLayout.setOnClickListener(this);
        goodnightLayout = (RelativeLayout)findViewById(R.id.goodnightLayout);
        goodnightLayout.setOnClickListener(this);
        count2Layout = (RelativeLayout)findViewById(R.id.count2Layout);
        count2Layout.setOnClickListener(this);
        removeLayout = (RelativeLayout)findViewById(R.id.removeLayout);
        removeLayout.setOnClickListener(this);
        textLayout = (RelativeLayout)findViewById(R.id.textLayout);
        textLayout.setOnClickListener(this);

        capButton = (Button)findViewById(R.id.capButton);
        capButton.setOnClickListener(this);
        bowButton = (Button)findViewById(R.id.bowButton);
        bowButton.setOnClickListener(this);
		count2Button = (Button)findViewById(R.id.count2Button);
		count2Button.setOnClickListener(this);
		angleButton = (Button)findViewById(R.id.angleButton);
		angleButton.setOnClickListener(this);
        averageButton = (Button)findViewById(R.id.averageButton);
        averageButton.setOnClickListener(this);
        settingButton = (Button)findViewById(R.id.settingButton);
        settingButton.setOnClickListener(this);
        vibratorButton = (Button)findViewById(R.id.vibratorButton);
        vibratorButton.setOnClickListener(this);
		banddangButton = (Button)findViewById(R.id.banddangButton);
        banddangButton.setOnClickListener(this);
        moreAppsButton = (Button)findViewById(R.id.moreAppsButton);
        moreAppsButton.setOnClickListener(this);        

        //--------------------origin_price------------------------
        priceInput = (EditText)findViewById(R.id.priceInput);
        discountRateInput = (EditText)findViewById(R.id.discountRateInput);
        secondRateInput = (EditText)findViewById(R.id.secondRateInput);
        
        originalPriceView = (TextView)findViewById(R.id.originalPriceView);
        discountPercentView = (TextView)findViewById(R.id.discountPercentView);
        secondPercentView = (TextView)findViewById(R.id.secondPercentView);
        
        discountAmountView = (TextView)findViewById(R.id.discountAmountView);
        secondDiscountView = (TextView)findViewById(R.id.secondDiscountView);

        finalPriceView = (TextView)findViewById(R.id.finalPriceView);
        
        calculateButton = (Button)findViewById(R.id.calculateButton);
        calculateButton.setOnClickListener(this); 
        
        // Any exception from the consent request is ignored, so the rest of setup still runs.
        try {
            // The device id array holds a single entry taken from a string resource.
            String[] inputDeviceNames = new String[]{
                    getResources().getString(R.string.admobdeviceid)
                };
            ConsentInformation consentInformation = ConsentInformation.getInstance(DiscountActivity.this);
            consentInformation.requestConsentInfoUpdate(inputDeviceNames,new DiscountKeyboardListener(DiscountActivity.this));
        }catch (Exception e){}


        // From Android N the configuration holds a list of locales, so one is taken from it
        // through the compat helper; older versions expose a single locale field.
        Locale now;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            now = compat.LocaleHelper.firstLocale(this.getApplicationContext().getResources().getConfiguration().getLocales());
        }else{
            now = this.getApplicationContext().getResources().getConfiguration().locale;
        }

        // The locale is compared by its exact toString form, so for example "pt" alone or "de_AT"
        // does not match. finish() does not return from onCreate, so the ad and keyboard setup
        // below still runs for these locales.
        if (now.toString().equals("pt_BR") || now.toString().equals("pt_PT") || now.toString().equals("de_DE") || now.toString().equals("it_IT") ){
            finish();
        }

        // Mobile Ads SDK를 초기화
        MobileAds.initialize(this, new AdInitListener());

        //Ads
        adView = (AdView)findViewById(R.id.adView);
        // The banner is made visible before the ad request is sent.
        adView.setVisibility(View.VISIBLE);

        // The ids are copied into a second list, and that list is what the request configuration
        // is built from.
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("490F82798DCC82222D2D397AF81B17BB");
        testDeviceIds.add("9DEB06837AC07572A0B9F2A351B5284B");
        testDeviceIds.add("CCCADF5628C73F03BD857EC09977D11A");
        testDeviceIds.add("7CFBCCB202E1B736D39CD875D7F8ADC8");
        List<String> deviceIds = new ArrayList<String>();
        deviceIds.addAll(testDeviceIds);
        RequestConfiguration requestConfiguration = new RequestConfiguration(deviceIds);
        MobileAds.setRequestConfiguration(requestConfiguration);
        adView.loadAd(new AdRequest(new AdCallback(23)));


        // The view is added on top of the existing content at full size; the show and hide
        // callbacks each get their own listener instance tied to this activity.
        KeyboardAwareView keyboardAwareView = new KeyboardAwareView(this,null);
        DiscountActivity.this.addContentView(keyboardAwareView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        keyboardAwareView.set_Show_Keyboard(new DiscountKeyboardListener(this));
        keyboardAwareView.set_Hid_Keyboard(new DiscountKeyboardListener(this));
    }
    
    @Override
    public void onClick(View view) {        
        // Clicks are dispatched by comparing the clicked view with the stored fields; a view that
        // matches none of them does nothing.
        if(calculateButton == view)
        {
            if(isNumber(priceInput))
            {

                // A price that reads as a number is the only precondition checked; "." or an
                // empty field gets the toast below.
                double BuyingPrice = Double.valueOf(priceInput.getText().toString());
                // With both rate fields empty the price text is echoed unchanged, without
                // rounding, and every discount shows zero.
                if(discountRateInput.length() ==  0 && secondRateInput.length() ==  0)
                {
                    originalPriceView.setText(priceInput.getText());
                    finalPriceView.setText(priceInput.getText());
                    discountPercentView.setText(" (0%)");
                    discountAmountView.setText("0");
                    secondPercentView.setText(" (0%)");
                    secondDiscountView.setText("0");

                } else {
                    int fristdiscountrate = 0;
                    int seconddiscountrate = 0;
                    // Only one rate may be filled; the other stays 0, which turns that stage into
                    // a no-op. Rates are read as whole numbers.
                    if(discountRateInput.length() != 0) fristdiscountrate = Integer.parseInt(discountRateInput.getText().toString());
                    if(secondRateInput.length() != 0) seconddiscountrate = Integer.parseInt(secondRateInput.getText().toString());

                    // Locale.US keeps the decimal point so parseDouble can read the rounded value back
                    double firstDiscount = Double.parseDouble(String.format(Locale.US, "%.1f", fristdiscountrate * BuyingPrice/100));
                    // Each stage is rounded to one decimal before the next uses it, and the second
                    // rate applies to the reduced price. Example: price 10000 with 10% and 5%
                    // gives firstDiscount 1000.0, firstPrice 9000.0, secondDiscount 450.0,
                    // finalPrice 8550.0, a total cut of 14.5%. With price 99.99 and 15%, 14.9985
                    // rounds to 15.0 and 84.99 rounds to 85.0.
                    double firstPrice = Double.parseDouble(String.format(Locale.US, "%.1f", BuyingPrice - firstDiscount));
                    double secondDiscount = Double.parseDouble(String.format(Locale.US, "%.1f", seconddiscountrate * firstPrice/100));
                    double finalPrice = Double.parseDouble(String.format(Locale.US, "%.1f", firstPrice - secondDiscount));

                    originalPriceView.setText(priceInput.getText());
                    discountPercentView.setText(" ("+fristdiscountrate+"%)");
                    // Drop a trailing ".0" from whole numbers. "%.1f" keeps ten million and more out
                    // of exponent form.
                    int dotFlag = (String.format(Locale.US, "%.1f", firstDiscount)).indexOf(".");
                    String a =  String.format(Locale.US, "%.1f", firstDiscount).substring(dotFlag+1);
                    if (a.equals("0")) discountAmountView.setText(String.format(Locale.US, "%.1f", firstDiscount).subSequence(0, dotFlag));
                    else discountAmountView.setText(String.format(Locale.US, "%.1f", firstDiscount));

                    secondPercentView.setText(" ("+seconddiscountrate+"%)");
                    // The same trailing-zero trimming as above, applied to the second discount.
                    dotFlag = (String.format(Locale.US, "%.1f", secondDiscount)).indexOf(".");
                    a =  String.format(Locale.US, "%.1f", secondDiscount).substring(dotFlag+1);
                    if (a.equals("0")) secondDiscountView.setText(String.format(Locale.US, "%.1f", secondDiscount).subSequence(0, dotFlag));
                    else secondDiscountView.setText(String.format(Locale.US, "%.1f", secondDiscount));

                    // The same trimming again for the final price; for example, 8550.0 shows as
                    // "8550".
                    dotFlag = (String.format(Locale.US, "%.1f", finalPrice)).indexOf(".");
                    a =  String.format(Locale.US, "%.1f", finalPrice).substring(dotFlag+1);
                    if (a.equals("0")) finalPriceView.setText(String.format(Locale.US, "%.1f", finalPrice).subSequence(0, dotFlag));
                    else finalPriceView.setText(String.format(Locale.US, "%.1f", finalPrice));



                }
                // The keyboard is hidden for all three fields after a calculation; with an invalid
                // price it stays open while the toast is shown.
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(priceInput.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(discountRateInput.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(secondRateInput.getWindowToken(), 0);
            } else {
                (getResources().getConfiguration().locale.toString().equals("ko_KR") ?
                        Toast.makeText(DiscountActivity.this, "금액을 입력하세요.", Toast.LENGTH_SHORT) :
                        Toast.makeText(DiscountActivity.this, "No Price", Toast.LENGTH_LONG)).show();
            }
        }
        else {
            // Each share button builds its dialog text from the shared message, a blank-line
            // separator, and the text for that app, after storing the matching store link.
            if(capButton == view) {
                shareUrl = "market://details?id=" + "com.exampledev.cap";
                showShareDialog(
                        getResources().getString(R.string.sharemessage)
                                + " \r\n \r\n "
                                + getResources().getString(R.string.capshare)
                );
            }
           else if(bowButton == view) {
                shareUrl = "market://details?id=" + "com.exampledev.bow";
                showShareDialog(
                        getResources().getString(R.string.sharemessage)
                                + " \r\n \r\n "
                                + getResources().getString(R.string.bowshare)
                );
            }
            else if(count2Button == view) {
                shareUrl = "market://details?id=" + "com.exampledev.count2";
                showShareDialog(
                        getResources().getString(R.string.sharemessage)
                                + " \r\n \r\n "
                                + getResources().getString(R.string.count2share)
                );
            }
            else if(angleButton == view) {
                shareUrl = "market://details?id=" + "com.exampledev.angle";
                showShareDialog(
                        getResources().getString(R.string.sharemessage)
                                + " \r\n \r\n "
                                + getResources().getString(R.string.angleshare)
                );
            }
            else if(averageButton == view) {
                shareUrl = "market://details?id=" + "com.exampledev.average";
                showShareDialog(
                        getResources().getString(R.string.sharemessage)
                                + " \r\n \r\n "
                                + getResources().getString(R.string.averageshare)
                );
            }
            else if(settingButton == view) {
                shareUrl = "market://details?id=" + "com.exampledev.setting";
                showShareDialog(
                        getResources().getString(R.string.sharemessage)
                                + " \r\n \r\n "
                                + getResources().getString(R.string.settingshare)
                );
            }
            else if(vibratorButton == view) {
                shareUrl = "market://details?id=" + "com.exampledev.vibrator";
                showShareDialog(
                    getResources().getString(R.string.sharemessage)
                            + " \r\n \r\n "
                            + getResources().getString(R.string.vibratorshare)
                );
            }
            else if(banddangButton == view) {
                shareUrl = "market://details?id=" + "com.exampledev.banddang";
                showShareDialog(
                    getResources().getString(R.string.sharemessage)
                                + " \r\n \r\n "
                                + getResources().getString(R.string.banddangshare)
                );
            }
            else if(moreAppsButton == view) {
                // Unlike the other buttons, this link is a publisher search rather than a single
                // app's details page.
                shareUrl = "market://search?q=pub:" + "ExampleDev";
                showShareDialog(
                        getResources().getString(R.string.sharemessage)
                                + " \r\n \r\n "
                                + getResources().getString(R.string.moreappsshare)
                );
            }
            else if(publisherLayout == view) {
                // The flag must be set before startActivity, because leaving for the store
                // triggers onPause, which would otherwise finish this screen.
                launchingExternal = true;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://search?q=pub:" + "ExampleDev"));
                startActivity(intent);
            }
            else if(clockLayout == view) {
                launchingExternal = true;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + "com.exampledev.clock"));
                startActivity(intent);
            }
            else if(scoreLayout == view) {
                launchingExternal = true;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + "com.exampledev.score"));
                startActivity(intent);
            }
            else if(mirrorLayout == view) {
                launchingExternal = true;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + "com.exampledev.mirror2"));
                startActivity(intent);
            }
            else if(colorstopwatchLayout == view) {
                launchingExternal = true;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + "com.exampledev.colorstopwatch"));
                startActivity(intent);
            }
            else if(vibratorLayout == view) {
                launchingExternal = true;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + "com.exampledev.vibrator"));
                startActivity(intent);
            }
            else if(goodnightLayout == view) {
                launchingExternal = true;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + "com.exampledev.goodnight"));
                startActivity(intent);
            }
            else if(count2Layout == view) {
                launchingExternal = true;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + "com.exampledev.count2"));
                startActivity(intent);
            }
            else if(removeLayout == view) {
                launchingExternal = true;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + "com.exampledev.remove"));
                startActivity(intent);
            }
            else if(textLayout == view) {
                launchingExternal = true;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + "com.exampledev.text"));
                startActivity(intent);
            }
            else if(optionButton == view) {
                // The options screen counts as an own launch too, so opening it keeps this
                // activity instead of finishing it.
                launchingExternal = true;
                Intent intent = new Intent(DiscountActivity.this, Option.class);
                startActivity(intent);
            }
        }
    }

   	@Override
    public final void onDestroy() {
    	// Destroy the AdView before the activity is destroyed
    	if (adView != null) {
    	  // The ad is destroyed before the superclass teardown runs.
    	  adView.destroy();
    	}
    	super.onDestroy();
   	}

    /**
     * Every launch in this class passes through this override, the options screen included.
     */
    @Override
    public void startActivity(Intent intent) {
        // With no app for a store link the screen stays as it was, and its next pause finishes it.
        try { super.startActivity(intent); } catch (ActivityNotFoundException e) { launchingExternal = false; }
    }
    
    /** Called when leaving the activity; closes it unless one of its own links was opened */
	@Override
	public final void onPause() {
		// The ad is paused on every pause, whether or not the activity then finishes. Example: tap
		// the clock layout, the flag becomes true, the store opens and this pause clears the flag;
		// after returning, the next pause finishes the activity.
		if (adView != null) {
	      adView.pause();
	    }
		if (!launchingExternal)
			finish();
		else 
			launchingExternal = false;
	  // The superclass call comes last, after finish() may already have been requested.
	  super.onPause();
	}

    /** Called when returning to the activity */
	@Override
	public final void onResume() {
		// The navigation mode is reapplied on every resume, including the first one after
		// onCreate.
		updateNavigationVisibility();
		// The button is visible only for exactly ko_KR or ja_JP. This check reads the single
		// configuration locale field, not the locale list used in onCreate.
		if(getResources().getConfiguration().locale.toString().equals("ko_KR")
				|| getResources().getConfiguration().locale.toString().equals("ja_JP"))
			banddangButton.setVisibility(View.VISIBLE);
		else
			banddangButton.setVisibility(View.GONE);
		// The ad resumes before the superclass onResume is called.
		if (adView != null) {
	      adView.resume();
	    }
	  super.onResume();
	}
}
