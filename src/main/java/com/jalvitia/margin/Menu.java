/*
 * Runs the start menu: it checks a stored agreement value, binds its menu entries, store buttons
 * and store panels, and sets up consent, ads and a banner only when that value exists. If the
 * value is missing it starts Agreement, finishes itself and leaves permissionOK false, so adView
 * is never assigned and the lifecycle methods skip the banner. onClick sends menu entries to the
 * margin, percent, discount and settings screens, stores a link in marketUrl and opens a
 * MessageDialog for store buttons, and opens store panels directly. Pausing does not close this
 * menu.
 */
package com.jalvitia.margin;

import common.AdCallback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ui.AdInitListener;
import ui.MenuClickHandler;
import ui.MessageDialog;

public class Menu extends BaseActivity implements View.OnClickListener {
	/**
	 * Built once with this menu and the indexes 0 and 1, and passed to every dialog that
	 * showShareDialog creates.
	 */
	public final MenuClickHandler positiveListener = new MenuClickHandler(this, 0);
	public final MenuClickHandler negativeListener = new MenuClickHandler(this, 1);

	public Button buttonSettings, buttonCap, buttonBow, buttonCount2, buttonAngle, buttonAverage, buttonControl, buttonVibrator, buttonBanddang, buttonPublisher;
	public RelativeLayout layoutPublisher, layoutCap, layoutBow, layoutMirror2, layoutColorStopwatch, layoutVibrator, layoutGoodnight, layoutCount2, layoutAngle, layoutWallpaper;
	/**
	 * Last store link picked through a dialog button; written before showShareDialog runs.
	 */
	public String marketUrl;
	public MessageDialog dialog;

	public LinearLayout menuMargin;
	public Button menuPercent, menuDiscount;

	public AdView adView;
    /**
     * True only after onCreate finds a stored agreement value; it gates the whole consent and ad
     * block.
     */
    public boolean permissionOK = false;
	
	/**
	 * Builds a fresh dialog for the text with the shared listeners and shows it at once.
	 */
	public final void showShareDialog(String message) {
		dialog = new MessageDialog(this, message, positiveListener, negativeListener);
		dialog.show();
	}
	
	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		// Keeps the screen on while the menu is in front.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        try {
            // Reads the agreement key from a private preferences file; the default text NULL
            // stands for a key that was never written.
            SharedPreferences preferences = getSharedPreferences("ExampleStudio", MODE_PRIVATE);
            String first_join_state = preferences.getString("Permission_ExampleStudio", "NULL");
            // A missing key starts Agreement and finishes this menu; the view binding below still
            // runs on this instance, but the ad block is skipped.
            if(first_join_state.equals("NULL")) {
                Intent intent = new Intent(Menu.this, Agreement.class);
                startActivity(intent);
                finish();
                permissionOK = false;
            } else {
                permissionOK = true;
            }
        } catch (Exception e) { }

		// Views are bound and wired whether or not the agreement was found, so the layout is
		// complete even on a menu that is finishing.
		buttonSettings = (Button)findViewById(R.id.b_setting);
		buttonSettings.setOnClickListener(this);

		menuMargin = (LinearLayout)findViewById(R.id.menu_margin);
		menuMargin.setOnClickListener(this);

		menuPercent = (Button)findViewById(R.id.menu_percent);
		menuPercent.setOnClickListener(this);

		menuDiscount = (Button)findViewById(R.id.menu_discount);
		menuDiscount.setOnClickListener(this);

		layoutPublisher = (RelativeLayout) findViewById(R.id.f_publisher);
		layoutPublisher.setOnClickListener(this);

		layoutCap = (RelativeLayout) findViewById(R.id.f_cap);
		layoutCap.setOnClickListener(this);

		layoutBow = (RelativeLayout) findViewById(R.id.f_bow);
		layoutBow.setOnClickListener(this);

		layoutMirror2 = (RelativeLayout) findViewById(R.id.f_mirror2);
		layoutMirror2.setOnClickListener(this);

		layoutColorStopwatch = (RelativeLayout) findViewById(R.id.f_colorstopwatch);
		layoutColorStopwatch.setOnClickListener(this);

		layoutVibrator = (RelativeLayout) findViewById(R.id.f_vibrator);
		layoutVibrator.setOnClickListener(this);

		layoutGoodnight = (RelativeLayout) findViewById(R.id.f_goodnight);
		layoutGoodnight.setOnClickListener(this);

		layoutCount2 = (RelativeLayout) findViewById(R.id.f_count2);
		layoutCount2.setOnClickListener(this);

		layoutAngle = (RelativeLayout) findViewById(R.id.f_angle);
		layoutAngle.setOnClickListener(this);

		layoutWallpaper = (RelativeLayout) findViewById(R.id.f_wallpaper);
		layoutWallpaper.setOnClickListener(this);

		buttonCap = (Button)findViewById(R.id.b_cap);
		buttonCap.setOnClickListener(this);

		buttonBow = (Button)findViewById(R.id.b_bow);
		buttonBow.setOnClickListener(this);

		buttonCount2 = (Button)findViewById(R.id.b_count2);
		buttonCount2.setOnClickListener(this);

		buttonAngle = (Button)findViewById(R.id.b_angle);
		buttonAngle.setOnClickListener(this);

		buttonAverage = (Button)findViewById(R.id.b_average);
		buttonAverage.setOnClickListener(this);

		buttonControl = (Button)findViewById(R.id.b_control);
		buttonControl.setOnClickListener(this);

		buttonVibrator = (Button)findViewById(R.id.b_vibrator);
		buttonVibrator.setOnClickListener(this);

		buttonBanddang = (Button)findViewById(R.id.b_banddang);
		buttonBanddang.setOnClickListener(this);

		buttonPublisher = (Button)findViewById(R.id.b_publisher);
		buttonPublisher.setOnClickListener(this);

        if(permissionOK) {
            // Consent update for the g_admob_id publisher with an AdCallback made with this menu
            // and 26 as its listener; any exception is swallowed.
            try { ConsentInformation consentInformation = ConsentInformation.getInstance(this); String[] publisherIds = {getResources().getString(R.string.g_admob_id)}; consentInformation.requestConsentInfoUpdate(publisherIds, new AdCallback(this, 26)); } catch (Exception e) { }

            Locale currentLocale = null;
            // API 24 and later read the first entry of the LocaleList; older versions read the
            // single locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList localeList = getApplicationContext().getResources().getConfiguration().getLocales();
                currentLocale = localeList.get(0);
            } else {
                currentLocale = getApplicationContext().getResources().getConfiguration().locale;
            }

            // The same four-locale check as the margin screen; finish only schedules the close, so
            // the banner setup below still runs.
            if(currentLocale.toString().equals("pt_BR") || currentLocale.toString().equals("pt_PT") || currentLocale.toString().equals("de_DE") || currentLocale.toString().equals("it_IT")) finish();

            MobileAds.initialize(Menu.this, new AdInitListener());

            adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);

            // These hashed ids are registered as test devices, so requests from them receive test
            // ads.
            List<String> testDeviceIds = new ArrayList<>();
            testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
            testDeviceIds.add("490F82798DCC82222D2D397AF81B17BB");
            testDeviceIds.add("9DEB06837AC07572A0B9F2A351B5284B");
            testDeviceIds.add("CCCADF5628C73F03BD857EC09977D11A");
            testDeviceIds.add("7CFBCCB202E1B736D39CD875D7F8ADC8");

            // register the test devices with the ads SDK
            ArrayList<String> deviceIdList = new ArrayList<>();
            deviceIdList.addAll(testDeviceIds);
            MobileAds.setRequestConfiguration(new RequestConfiguration(deviceIdList));

            // The banner's request is built from an AdCallback made with 23 and loaded at once.
            AdCallback requestBuilder = new AdCallback(23);
            adView.loadAd(new AdRequest(requestBuilder));
        }
	}
	
	/**
	 * Menu entries open the app's own screens and the rest are store buttons or store panels; no
	 * flag is set before starting an activity because this menu's onPause never finishes it.
	 */
	@Override public void onClick(View v) {
		if(menuMargin == v) {
			Intent intent = new Intent(Menu.this, MarginActivity.class); startActivity(intent);
		} else if(menuPercent == v) {
			Intent intent = new Intent(Menu.this, PercentActivity.class); startActivity(intent);
		} else if(menuDiscount == v) {
			Intent intent = new Intent(Menu.this, DiscountActivity.class); startActivity(intent);
		} else if(buttonSettings == v) {
			Intent intent = new Intent(Menu.this, SettingActivity.class); startActivity(intent);
		} else if(buttonCap == v) {
			// Store buttons save their link first, then show share_text and that app's text
			// separated by a blank line made of CRLF pairs.
			marketUrl = "market://details?id=com.examplestudio.cap"; showShareDialog(getResources().getString(R.string.share_text) + " \r\n \r\n " + getResources().getString(R.string.cap_text));
		} else if(buttonBow == v) {
			marketUrl = "market://details?id=com.examplestudio.bow"; showShareDialog(getResources().getString(R.string.share_text) + " \r\n \r\n " + getResources().getString(R.string.bow_text));
		} else if(buttonCount2 == v) {
			marketUrl = "market://details?id=com.examplestudio.count2"; showShareDialog(getResources().getString(R.string.share_text) + " \r\n \r\n " + getResources().getString(R.string.count2_text));
		} else if(buttonAngle == v) {
			marketUrl = "market://details?id=com.examplestudio.angle"; showShareDialog(getResources().getString(R.string.share_text) + " \r\n \r\n " + getResources().getString(R.string.angle_text));
		} else if(buttonAverage == v) {
			marketUrl = "market://details?id=com.examplestudio.average"; showShareDialog(getResources().getString(R.string.share_text) + " \r\n \r\n " + getResources().getString(R.string.average_text));
		} else if(buttonControl == v) {
			marketUrl = "market://details?id=com.examplestudio.setting"; showShareDialog(getResources().getString(R.string.share_text) + " \r\n \r\n " + getResources().getString(R.string.control_text));
		} else if(buttonVibrator == v) {
			marketUrl = "market://details?id=com.examplestudio.vibrator"; showShareDialog(getResources().getString(R.string.share_text) + " \r\n \r\n " + getResources().getString(R.string.vibrator_text));
		} else if(buttonBanddang == v) {
			marketUrl = "market://details?id=com.examplestudio.banddang"; showShareDialog(getResources().getString(R.string.share_text) + " \r\n \r\n " + getResources().getString(R.string.banddang_text));
		} else if(buttonPublisher == v) {
			marketUrl = "market://search?q=pub:ExampleStudio"; showShareDialog(getResources().getString(R.string.share_text) + " \r\n \r\n " + getResources().getString(R.string.publisher_text));
		} else if (layoutPublisher == v) {
			// Panels open their store link at once with an ACTION_VIEW intent, with no dialog.
			Intent intent = new Intent(Intent.ACTION_VIEW); Uri uri = Uri.parse("market://search?q=pub:ExampleStudio"); intent.setData(uri); startActivity(intent);
		} else if (layoutCap == v) {
			Intent intent = new Intent(Intent.ACTION_VIEW); Uri uri = Uri.parse("market://details?id=com.examplestudio.cap"); intent.setData(uri); startActivity(intent);
		} else if (layoutBow == v) {
			Intent intent = new Intent(Intent.ACTION_VIEW); Uri uri = Uri.parse("market://details?id=com.examplestudio.bow"); intent.setData(uri); startActivity(intent);
		} else if (layoutMirror2 == v) {
			Intent intent = new Intent(Intent.ACTION_VIEW); Uri uri = Uri.parse("market://details?id=com.examplestudio.mirror2"); intent.setData(uri); startActivity(intent);
		} else if (layoutColorStopwatch == v) {
			Intent intent = new Intent(Intent.ACTION_VIEW); Uri uri = Uri.parse("market://details?id=com.examplestudio.colorstopwatch"); intent.setData(uri); startActivity(intent);
		} else if (layoutVibrator == v) {
			Intent intent = new Intent(Intent.ACTION_VIEW); Uri uri = Uri.parse("market://details?id=com.examplestudio.vibrator"); intent.setData(uri); startActivity(intent);
		} else if (layoutGoodnight == v) {
			Intent intent = new Intent(Intent.ACTION_VIEW); Uri uri = Uri.parse("market://details?id=com.examplestudio.goodnight"); intent.setData(uri); startActivity(intent);
		} else if (layoutCount2 == v) {
			Intent intent = new Intent(Intent.ACTION_VIEW); Uri uri = Uri.parse("market://details?id=com.examplestudio.count2"); intent.setData(uri); startActivity(intent);
		} else if (layoutAngle == v) {
			Intent intent = new Intent(Intent.ACTION_VIEW); Uri uri = Uri.parse("market://details?id=com.examplestudio.angle"); intent.setData(uri); startActivity(intent);
		} else if (layoutWallpaper == v) {
			Intent intent = new Intent(Intent.ACTION_VIEW); Uri uri = Uri.parse("market://details?id=com.examplestudio.wallpaper"); intent.setData(uri); startActivity(intent);
		}
	}
	
	/**
	 * With no app for a store link the menu stays as it was.
	 */
	@Override public void startActivity(Intent intent) { try { super.startActivity(intent); } catch (ActivityNotFoundException e) { } }
	/**
	 * adView stays null when permissionOK was false, so the checks in these three lifecycle
	 * methods skip the banner then.
	 */
	@Override public final void onDestroy() { if (adView != null) adView.destroy(); super.onDestroy(); }
	@Override public final void onResume() { if (adView != null) adView.resume(); super.onResume(); }
	/**
	 * Pausing only pauses the banner; the menu itself stays in the back stack.
	 */
	@Override public final void onPause() { if (adView != null) adView.pause(); super.onPause(); }
}
