/*
 * Shows a banner ad and a button that opens a MessageDialog, and keeps the screen on while the
 * window is visible. onCreate inflates the layout, registers dialogButton with onClick,
 * initializes MobileAds, sets the request configuration and loads the banner. onPause, onResume
 * and onDestroy forward the lifecycle to the AdView. Each onResume first re-runs
 * updateNavigationVisibility, so the on-screen navigation controls match the device's hardware
 * keys every time the screen comes back. Pressing back finishes the screen.
 */
package com.jalvitia.margin;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import base.BaseActivity;

import common.AdCallback;

import java.util.ArrayList;

import tasks.DispatchRunnable;

import ui.MessageDialog;
import ui.AdInitListener;
import ui.OptionClickHandler;

public class Option extends BaseActivity implements View.OnClickListener
{
    /**
     * Assigned in onCreate; the lifecycle methods check it for null before pausing, resuming or
     * destroying it.
     */
    public AdView adView;

    public LinearLayout navLayout;
    public Button dialogButton;

    public MessageDialog dialog;

    /**
     * Shows navLayout and dialogButton and hides the system navigation bar only when the device
     * has neither a permanent menu key nor a hardware back key; on any device with either key both
     * views are GONE.
     */
    public final void updateNavigationVisibility() {
        boolean hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        if (!hasMenuKey && !hasBackKey) {
            navLayout.setVisibility(View.VISIBLE);
            dialogButton.setVisibility(View.VISIBLE);
            View decorView = getWindow().getDecorView();
            int uiOptions = decorView.getSystemUiVisibility();
            // ORing keeps the flags already on the decor view, and IMMERSIVE_STICKY lets the bar
            // reappear on a swipe and hide again.
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        } else {
            navLayout.setVisibility(View.GONE);
            dialogButton.setVisibility(View.GONE);
        }
    }

    /**
     * Both handlers are bound to this activity and differ only in their int argument; they are
     * passed to every dialog onClick builds.
     */
    public final OptionClickHandler okListener = new OptionClickHandler(this, 0);
    public final OptionClickHandler cancelListener = new OptionClickHandler(this, 1);

    @Override
    public void onClick(View v) {
        if(dialogButton==v){
            String title = getResources().getString(R.string.ad_dialog);
            // Each click builds a fresh MessageDialog titled with the ad_dialog string and
            // overwrites dialog with it.
            dialog = new MessageDialog(Option.this, title, okListener, cancelListener);
            dialog.show();
            // new Handler() binds to the looper of the calling thread, here the main thread
            // running onClick, so the DispatchRunnable runs there about 500 ms after the dialog is
            // shown.
            final Handler handler = new Handler();
            handler.postDelayed(new DispatchRunnable(this, 22), 500L);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_option);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        navLayout = (LinearLayout) findViewById(R.id.navLayout);
        dialogButton = (Button) findViewById(R.id.ad_button);
        dialogButton.setOnClickListener(this);

        // MobileAds is initialized and the request configuration is set before loadAd, so the
        // configuration is already in place for this banner request.
        MobileAds.initialize(this, new AdInitListener());

        adView = (AdView)this.findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);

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
    }

    @Override
    public final void onBackPressed() {
        // finish() runs first, then the default back handling.
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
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
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Runs before the AdView resumes, so the button and immersive flags are applied again
        // after returning to this screen.
        updateNavigationVisibility();
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }
}
