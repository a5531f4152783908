package com.belsavik.talrovo.sdk.ui.base.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.belsavik.talrovo.sdk.AndroidTalroVoSdk;
import com.belsavik.talrovo.sdk.ui.base.fragments.BaseFragment;

/**
 * Base activity of the SDK screens. Its intent extras are the arguments of the fragment it shows,
 * so they name the SDK instance the same way (see {@link BaseFragment#createBundle}).
 */
public abstract class BaseActivity extends AppCompatActivity {

    public AndroidTalroVoSdk getTalrovoSDK() {
        return BaseFragment.getTalrovoSDK(getIntent().getExtras());
    }
}
