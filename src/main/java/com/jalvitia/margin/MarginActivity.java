/*
 * Runs a full-screen, keep-awake screen with three number inputs, a result label, a banner ad and
 * rows of store-link buttons and panels. onCreate binds each view, sends clicks to onClick and
 * input changes to MarginTextWatcher instances, then starts the consent request, the ads setup and
 * the keyboard watcher. onClick either stores a store link in marketUrl and opens a MessageDialog,
 * or raises launchingExternal and starts another activity directly. onPause finishes the screen
 * unless launchingExternal was raised, so the flag must be set before any startActivity call that
 * should keep this screen in the back stack.
 */
package com.jalvitia.margin;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import base.BaseActivity;

import common.AdCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ui.AdInitListener;
import ui.MarginClickHandler;
import ui.MarginKeyboardListener;
import ui.MarginTextWatcher;
import ui.MessageDialog;
import ui.KeyboardAwareView;

public class MarginActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Both dialog listeners are built once per activity, with this activity and the indexes 0 and
	 * 1, and every dialog from showShareDialog gets these same two objects.
	 */
	public final MarginClickHandler positiveListener = new MarginClickHandler(this, 0);
	public final MarginClickHandler negativeListener = new MarginClickHandler(this, 1);

	public Button buttonOptions;
	public Button buttonMirror2, buttonWallpaper, buttonClock, buttonLux, buttonNotification, buttonVibrator, buttonSleep, buttonChange, buttonPublisher;

	/**
	 * Store link picked by the last dialog-opening button; it is written before showShareDialog
	 * runs, so it already holds the matching link while the dialog is up.
	 */
	public String marketUrl;

	/**
	 * Replaced on each showShareDialog call, so only the newest dialog is referenced here.
	 */
	public MessageDialog dialog;
	public Boolean pendingFlag = false;

	public EditText inputFirst, inputSecond, inputThird;

	public RelativeLayout layoutPublisher, layoutCap, layoutBow, layoutMirror2, layoutColorStopwatch, layoutVibrator, layoutGoodnight, layoutCount2, layoutAngle, layoutWallpaper;
	public LinearLayout bottomBar;
	public TextView labelText, amountText;

	/**
	 * Raised just before another activity is started so that the pause that follows keeps this
	 * screen; onPause lowers it again, so one raise covers only one pause.
	 */
	public boolean launchingExternal = false;

	public AdView adView;

	/**
	 * Builds a fresh dialog for the given text with the two shared listeners and shows it at once;
	 * callers set marketUrl first.
	 */
	public final void showShareDialog(String message) {
		dialog = new MessageDialog(this, message, positiveListener, negativeListener);
		dialog.show();
	}

	/**
	 * Devices with a permanent menu key or a hardware back key lose the options button and bottom
	 * bar; all others show both and also get the navigation bar hidden.
	 */
	public final void updateBarVisibility() {
		boolean hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

		if (hasMenuKey || hasBackKey) {
			buttonOptions.setVisibility(View.GONE);
			bottomBar.setVisibility(View.GONE);
		} else {
			buttonOptions.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
			View decorView = getWindow().getDecorView();
			// The two flags are ORed into the current ones so flags already set stay on; with
			// IMMERSIVE_STICKY a swipe shows the bars only briefly before they hide again.
			int uiOptions = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			decorView.setSystemUiVisibility(uiOptions);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_margin);
		// The screen stays on for as long as this activity is in front.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		bottomBar = (LinearLayout) findViewById(R.id.margin_bottom_bar);
		buttonOptions = (Button) findViewById(R.id.margin_screen_option);
		buttonOptions.setOnClickListener(this);
		labelText = (TextView) findViewById(R.id.margin_result_unit);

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

		buttonPublisher = (Button)findViewById(R.id.b_margin_publisher);
		buttonPublisher.setOnClickListener(this);

		buttonMirror2 = (Button)findViewById(R.id.b_mirror2);
		buttonMirror2.setOnClickListener(this);

		buttonWallpaper = (Button)findViewById(R.id.b_wallpaper);
		buttonWallpaper.setOnClickListener(this);

		buttonClock = (Button)findViewById(R.id.b_clock);
		buttonClock.setOnClickListener(this);

		buttonLux = (Button)findViewById(R.id.b_lux);
		buttonLux.setOnClickListener(this);

		buttonNotification = (Button)findViewById(R.id.b_notification);
		buttonNotification.setOnClickListener(this);

		buttonVibrator = (Button) findViewById(R.id.b_margin_vibrator);
		buttonVibrator.setOnClickListener(this);

		buttonSleep = (Button)findViewById(R.id.b_sleep);
		buttonSleep.setOnClickListener(this);

		buttonChange = (Button)findViewById(R.id.b_change);
		buttonChange.setOnClickListener(this);

		inputFirst = (EditText) findViewById(R.id.margin_mark_input_first);
		inputSecond = (EditText) findViewById(R.id.margin_mark_input_second);
		inputThird = (EditText) findViewById(R.id.margin_mark_input_third);
		amountText = (TextView) findViewById(R.id.zero_admob_banner);
		// The banner label starts as the text 0 joined to the banner_top string before any input
		// has been typed.
		amountText.setText("0" + getResources().getString(R.string.banner_top));

		// Each input gets its own watcher tagged 0, 1 or 2 for first, second and third, so one
		// watcher class can tell the three fields apart.
		inputFirst.addTextChangedListener(new MarginTextWatcher(this, 0));
		inputSecond.addTextChangedListener(new MarginTextWatcher(this, 1));
		inputThird.addTextChangedListener(new MarginTextWatcher(this, 2));

		// Asks the consent SDK to update the consent state for the publisher id in g_admob_id; any
		// exception is swallowed, so a failure here does not stop the rest of setup.
		try { ConsentInformation consentInformation = ConsentInformation.getInstance(this); String[] publisherIds = {getResources().getString(R.string.g_admob_id)}; consentInformation.requestConsentInfoUpdate(publisherIds, new MarginKeyboardListener(this)); } catch (Exception e) { }

		Locale currentLocale = null;
		// API 24 and later expose a LocaleList whose first entry is the preferred locale; older
		// versions only offer the single locale field.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			LocaleList localeList = getApplicationContext().getResources().getConfiguration().getLocales();
			currentLocale = localeList.get(0);
		} else {
			currentLocale = getApplicationContext().getResources().getConfiguration().locale;
		}

		// Compares the locale's string form, such as pt_BR, with four exact values and finishes on
		// a match; finish only schedules the close, so the ad setup below still runs in this call.
		if(currentLocale.toString().equals("pt_BR") || currentLocale.toString().equals("pt_PT") || currentLocale.toString().equals("de_DE") || currentLocale.toString().equals("it_IT")) finish();

		// Starts the mobile ads SDK with AdInitListener as its completion listener before the
		// banner asks for an ad.
		MobileAds.initialize(MarginActivity.this, new AdInitListener());

		adView = (AdView) findViewById(R.id.adView);
		adView.setVisibility(View.VISIBLE);

		// These hashed device ids are registered below as test devices, so ad requests from those
		// devices are served test ads.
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

		// The banner's request is built from an AdCallback made with 23 and loaded straight away.
		AdCallback requestBuilder = new AdCallback(23);
		adView.loadAd(new AdRequest(requestBuilder));

		// A full-size KeyboardAwareView is stacked over the layout through addContentView, and a
		// separate MarginKeyboardListener receives each of the keyboard-shown and keyboard-hidden
		// callbacks.
		KeyboardAwareView keyboardAwareView = new KeyboardAwareView(this, null);
		addContentView(keyboardAwareView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		keyboardAwareView.set_Show_Keyboard(new MarginKeyboardListener(this));
		keyboardAwareView.set_Hid_Keyboard(new MarginKeyboardListener(this));
	}

	/**
	 * Finds the clicked view by comparing identity with each bound field in turn; the options
	 * button and the store panels start an activity, and the other buttons open a share dialog.
	 */
	@Override public void onClick(View v) {
		if (buttonOptions == v) {
			// Set before startActivity so the pause caused by opening Option does not finish this
			// screen.
			launchingExternal = true;
			Intent intent = new Intent(this, Option.class);
			startActivity(intent);
		} else if (buttonPublisher == v) {
			// Each dialog button stores its link, then joins share_text and that app's own text
			// with a blank line made of CRLF pairs between them.
			marketUrl = "market://search?q=pub:ExampleStudio"; showShareDialog(getResources().getString(R.string.share_text) + " \r\n \r\n " + getResources().getString(R.string.margin_publisher_text));
		} else if (buttonMirror2 == v) {
			marketUrl = "market://details?id=com.examplestudio.mirror2"; showShareDialog(getResources().getString(R.string.share_text) + " \r\n \r\n " + getResources().getString(R.string.mirror_text));
		} else if (buttonWallpaper == v) {
			marketUrl = "market://details?id=com.examplestudio.wallpaper"; showShareDialog(getResources().getString(R.string.share_text) + " \r\n \r\n " + getResources().getString(R.string.wallpaper_text));
		} else if (buttonClock == v) {
			marketUrl = "market://details?id=com.examplestudio.clock"; showShareDialog(getResources().getString(R.string.share_text) + " \r\n \r\n " + getResources().getString(R.string.clock_text));
		} else if (buttonLux == v) {
			marketUrl = "market://details?id=com.examplestudio.lux"; showShareDialog(getResources().getString(R.string.share_text) + " \r\n \r\n " + getResources().getString(R.string.lux_text));
		} else if (buttonNotification == v) {
			marketUrl = "market://details?id=com.examplestudio.notification"; showShareDialog(getResources().getString(R.string.share_text) + " \r\n \r\n " + getResources().getString(R.string.notification_text));
		} else if (buttonVibrator == v) {
			marketUrl = "market://details?id=com.examplestudio.vibrator"; showShareDialog(getResources().getString(R.string.share_text) + " \r\n \r\n " + getResources().getString(R.string.margin_vibrator_text));
		} else if (buttonSleep == v) {
			marketUrl = "market://details?id=com.examplestudio.sleep"; showShareDialog(getResources().getString(R.string.share_text) + " \r\n \r\n " + getResources().getString(R.string.sleep_text));
		} else if (buttonChange == v) {
			marketUrl = "market://details?id=com.examplestudio.change"; showShareDialog(getResources().getString(R.string.share_text) + " \r\n \r\n " + getResources().getString(R.string.change_text));
		} else if (layoutPublisher == v) {
			// Panels open their store link directly with an ACTION_VIEW intent; the flag goes up
			// first so the pause on leaving keeps this screen.
			launchingExternal = true; Intent intent = new Intent(Intent.ACTION_VIEW); Uri uri = Uri.parse("market://search?q=pub:ExampleStudio"); intent.setData(uri); startActivity(intent);
		} else if (layoutCap == v) {
			launchingExternal = true; Intent intent = new Intent(Intent.ACTION_VIEW); Uri uri = Uri.parse("market://details?id=com.examplestudio.cap"); intent.setData(uri); startActivity(intent);
		} else if (layoutBow == v) {
			launchingExternal = true; Intent intent = new Intent(Intent.ACTION_VIEW); Uri uri = Uri.parse("market://details?id=com.examplestudio.bow"); intent.setData(uri); startActivity(intent);
		} else if (layoutMirror2 == v) {
			launchingExternal = true; Intent intent = new Intent(Intent.ACTION_VIEW); Uri uri = Uri.parse("market://details?id=com.examplestudio.mirror2"); intent.setData(uri); startActivity(intent);
		} else if (layoutColorStopwatch == v) {
			launchingExternal = true; Intent intent = new Intent(Intent.ACTION_VIEW); Uri uri = Uri.parse("market://details?id=com.examplestudio.colorstopwatch"); intent.setData(uri); startActivity(intent);
		} else if (layoutVibrator == v) {
			launchingExternal = true; Intent intent = new Intent(Intent.ACTION_VIEW); Uri uri = Uri.parse("market://details?id=com.examplestudio.vibrator"); intent.setData(uri); startActivity(intent);
		} else if (layoutGoodnight == v) {
			launchingExternal = true; Intent intent = new Intent(Intent.ACTION_VIEW); Uri uri = Uri.parse("market://details?id=com.examplestudio.goodnight"); intent.setData(uri); startActivity(intent);
		} else if (layoutCount2 == v) {
			launchingExternal = true; Intent intent = new Intent(Intent.ACTION_VIEW); Uri uri = Uri.parse("market://details?id=com.examplestudio.count2"); intent.setData(uri); startActivity(intent);
		} else if (layoutAngle == v) {
			launchingExternal = true; Intent intent = new Intent(Intent.ACTION_VIEW); Uri uri = Uri.parse("market://details?id=com.examplestudio.angle"); intent.setData(uri); startActivity(intent);
		} else if (layoutWallpaper == v) {
			launchingExternal = true; Intent intent = new Intent(Intent.ACTION_VIEW); Uri uri = Uri.parse("market://details?id=com.examplestudio.wallpaper"); intent.setData(uri); startActivity(intent);
		}
	}

	/**
	 * With no app for a store link the screen stays as it was, and its next pause finishes it.
	 */
	@Override public void startActivity(Intent intent) { try { super.startActivity(intent); } catch (ActivityNotFoundException e) { launchingExternal = false; } }
	/**
	 * The null check covers an adView that was never assigned; the banner is destroyed before the
	 * activity itself.
	 */
	@Override public final void onDestroy() { if (adView != null) adView.destroy(); super.onDestroy(); }
	/**
	 * On every resume this reapplies the bar and navigation setup, shows the wallpaper panel only
	 * when the first locale's string form is exactly ko_KR, and resumes the banner before the
	 * superclass call.
	 */
	@Override public final void onResume() { updateBarVisibility(); Locale currentLocale = null; if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { LocaleList localeList = getApplicationContext().getResources().getConfiguration().getLocales(); currentLocale = localeList.get(0); } else { currentLocale = getApplicationContext().getResources().getConfiguration().locale; } if(currentLocale.toString().equals("ko_KR")) layoutWallpaper.setVisibility(View.VISIBLE); else layoutWallpaper.setVisibility(View.GONE); if (adView != null) adView.resume(); super.onResume(); }
	/**
	 * Without launchingExternal the screen finishes as soon as it leaves the front; with it, the
	 * flag is cleared so the next plain pause, such as leaving via the home button, finishes it.
	 */
	@Override public final void onPause() { if (adView != null) adView.pause(); if(!launchingExternal) finish(); else launchingExternal = false; super.onPause(); }
}
