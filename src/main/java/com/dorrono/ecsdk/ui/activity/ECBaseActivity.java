package com.dorrono.ecsdk.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the SDK's screens. */
public class ECBaseActivity extends AppCompatActivity {
}
