package com.cytadex;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;

import app.hilt.ActivityContracts;
import app.hilt.AppPermissionTracker;
import com.cytadex.app.AppComponentImpl;
import com.cytadex.app.GeneratedComponentApplication;

/**
 * Generated-component base of CytadexBaseComponentActivity: lays the window out edge to edge with
 * the status bar style that {@link #getStatusBarStyle()} gives.
 */
public abstract class Hilt_CytadexBaseComponentActivity extends AppCompatActivity {

    private SystemBarStyle lastStatusBarStyle;

    /**
     * The application's permission tracker, injected in onCreate.
     */
    public AppPermissionTracker appPermissionTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appPermissionTracker = ((AppComponentImpl) ((GeneratedComponentApplication) getApplication())
                .generatedComponent()).getAppPermissionTracker();
        // Applied before super.onCreate, so edge-to-edge is in place before any content is set.
        setEdgeToEdge(getStatusBarStyle());
        super.onCreate(savedInstanceState);
    }

    public SystemBarStyle getStatusBarStyle() {
        return ActivityContracts.defaultContract;
    }

    /**
     * Enables edge-to-edge with the given status bar style; the same style again is skipped.
     */
    public void setEdgeToEdge(SystemBarStyle statusBarStyle) {
        if (lastStatusBarStyle == statusBarStyle) {
            return;
        }
        lastStatusBarStyle = statusBarStyle;
        EdgeToEdge.enable(this, statusBarStyle);
    }
}
