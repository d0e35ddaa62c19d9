/*
 * Subclasses must call super.onCreate, since registration with MyApp happens only there, after the
 * platform's own onCreate.
 */
package com.syvolin.account.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syvolin.account.AD.MyApp;

/**
 * Base of the app's screens: each one is handed to MyApp, so that MyApp.exit() closes them all.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }
}
