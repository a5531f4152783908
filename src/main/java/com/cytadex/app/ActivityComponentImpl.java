package com.cytadex.app;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one activity, under the application component; the fragments of the activity
 * build their components through it.
 */
public final class ActivityComponentImpl implements GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {

    public final AppComponentImpl appComponent;
    public final Activity activity;

    public ActivityComponentImpl(AppComponentImpl appComponent, Activity activity) {
        this.appComponent = appComponent;
        this.activity = activity;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            private Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public FragmentComponent build() {
                return new FragmentComponentImpl(appComponent, fragment);
            }
        };
    }
}
