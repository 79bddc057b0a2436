/*
 * Shows a settings screen with an underlined link and a banner ad. onCreate underlines the link,
 * registers it with onClick, requests consent info while ignoring any exception it throws, then
 * initializes MobileAds, sets the request configuration and loads the banner. Clicking the link
 * opens a web page through ACTION_VIEW. The pause, resume and destroy callbacks forward to the
 * AdView, guarded against it being null.
 */
package com.jalvitia.margin;

import common.AdCallback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import base.BaseActivity;

import java.util.ArrayList;

import ui.AdInitListener;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    public AdView adView;

    public TextView blogLink;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        blogLink = (TextView) findViewById(R.id.link_text);
        //텍스트뷰에 밑줄을 나타내기 위한 페인트
        blogLink.setOnClickListener(this);
        // ORing UNDERLINE_TEXT_FLAG into the current paint flags adds the underline and keeps any
        // flags already set.
        blogLink.setPaintFlags(blogLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Any exception from the consent request is caught and ignored, so the ad setup below
        // still runs; the callback is an AdCallback bound to this activity.
        try {
            final Context context = this;
            ConsentInformation consentInformation = ConsentInformation.getInstance(context);
            String[] publisherIds = {getResources().getString(R.string.ca_app_pub)};
            consentInformation.requestConsentInfoUpdate(publisherIds, new AdCallback(this, 27));
        }catch (Exception e){
        }

        MobileAds.initialize(this, new AdInitListener());

        adView = (AdView) this.findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);

        // The five fixed IDs are copied into deviceIds, and the configuration is set before
        // loadAd, the same sequence as on the other two screens.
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
    public void onClick(View v) {
        // blogLink is the only view registered with this listener, so this is the only action
        // onClick handles.
        if(blogLink==v){
            // The URI goes to whatever app handles ACTION_VIEW for an https link, typically a
            // browser.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://appblog.example/blog-post_5.html"));
            startActivity(intent);
        }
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
        // Unlike the other two screens, resume here does not re-check the navigation keys; it only
        // resumes the AdView when one was assigned.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }
}
