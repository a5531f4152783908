/*
 * Holds the application component and a saved-state holder for one retained scope, and hands out
 * two things: its retained lifecycle through getComponentBuilder, and through getEntryPoint a new
 * builder whose build makes an ActivityComponentImpl over the same application component.
 */
package com.cytadex.app;

import android.app.Activity;

import app.viewmodel.ActivityComponentManager;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.internal.GeneratedComponent;

import managers.SavedStateHandleHolder;

/**
 * The component that outlives an activity's configuration changes, under the application
 * component: it builds the activity's component and holds the retained lifecycle that is cleared
 * when the activity goes for good.
 */
public final class ActivityRetainedComponent implements GeneratedComponent,
        ActivityComponentManager.ComponentEntryPoint, ActivityComponentManager.ActivityEntryPoint {

    public final AppComponentImpl appComponent;
    public final SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Made once with the component, so every getComponentBuilder call returns this same lifecycle
     * instance.
     */
    private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    public ActivityRetainedComponent(AppComponentImpl appComponent, SavedStateHandleHolder savedStateHandleHolder) {
        this.appComponent = appComponent;
        this.savedStateHandleHolder = savedStateHandleHolder;
    }

    @Override
    public ActivityRetainedLifecycle getComponentBuilder() {
        return lifecycle;
    }

    @Override
    public ActivityComponentBuilder getEntryPoint() {
        // Each call gives a fresh builder, so builders never share an activity; build uses the
        // activity last passed to activity(), or null if none was set, and each build call makes a
        // new component.
        return new ActivityComponentBuilder() {
            private Activity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new ActivityComponentImpl(appComponent, activity);
            }
        };
    }
}
