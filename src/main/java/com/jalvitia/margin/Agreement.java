/*
 * Once the layout is set, the agree button is wired to this activity. Its click writes the marker
 * value into the app's private preferences, starts Menu, and finishes so that Back does not return
 * to this screen.
 */
package com.jalvitia.margin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import base.BaseActivity;

/**
 * First-run screen. Agreeing stores a value under "Permission_ExampleStudio", which Menu counts as
 * agreed, then opens Menu and closes.
 */
public class Agreement extends BaseActivity implements View.OnClickListener {
    public Button agreeButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        agreeButton = (Button) findViewById(R.id.agree_button);
        agreeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (agreeButton == v) {
            SharedPreferences preferences = getSharedPreferences("ExampleStudio", MODE_PRIVATE);
            // apply() updates the in-memory preferences at once and writes to disk later, so Menu
            // can read the marker when it starts.
            preferences.edit().putString("Permission_ExampleStudio", "OK").apply();
            startActivity(new Intent(this, Menu.class));
            finish();
        }
    }
}
