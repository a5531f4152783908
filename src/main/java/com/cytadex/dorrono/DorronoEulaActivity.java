package com.cytadex.dorrono;

import android.content.Intent;
import android.os.Bundle;

import app.resources3.DorronoContext;

import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.activity.ECEulaActivity;
import com.dorrono.ecsdk.utils.ECPreferenceManager;

/**
 * Dorrono specific {@link ECEulaActivity} of the Dorrono sdk: accepting the agreement opens the
 * report center.
 */
public class DorronoEulaActivity extends ECEulaActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.startUsingButton).setOnClickListener(v -> {
            DorronoContext dorronoContext = DorronoContext.instance;
            if (dorronoContext == null) {
                throw new IllegalStateException("you must call initialize first");
            }
            // The acceptance is stored before the report center opens and this screen finishes.
            ECPreferenceManager.putBoolean(dorronoContext, "eula_accepted", true);
            startActivity(new Intent(this, DorronoReportCenterActivity.class));
            finish();
        });
    }
}
