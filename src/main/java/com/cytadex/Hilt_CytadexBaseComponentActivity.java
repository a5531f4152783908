package com.cytadex;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;

import app.hilt.ActivityContracts;
import app.hilt.AppPermissionTracker;
import com.cytadex.app.ActivityComponentImpl;
import com.cytadex.app.AppComponentImpl;
import com.cytadex.app.GeneratedComponentApplication;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Generated-component base of CytadexBaseComponentActivity: lays the window out edge to edge with
 * the status bar style that {@link #getStatusBarStyle()} gives, and holds the activity's component,
 * through which its fragments build theirs.
 */
public abstract class Hilt_CytadexBaseComponentActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    private SystemBarStyle lastStatusBarStyle;
    private ActivityComponentImpl component;

    /**
     * The application's permission tracker, injected in onCreate.
     */
    public AppPermissionTracker appPermissionTracker;

    @Override
    public final synchronized Object generatedComponent() {
        if (component == null) {
            component = new ActivityComponentImpl((AppComponentImpl) ((GeneratedComponentApplication<?, ?, ?>) getApplication())
                    .generatedComponent(), this);
        }
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appPermissionTracker = ((ActivityComponentImpl) generatedComponent()).appComponent.getAppPermissionTracker();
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
