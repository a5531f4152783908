/*
 * Supplies a component context wrapper to a line chips fragment and injects it once during attach.
 * getContext and both onAttach overloads go through ensureContext, which creates the wrapper
 * lazily and reads the get-context flag, while inject uses mInjected to run only once. Layout
 * inflaters are cloned onto a wrapper so inflated views share that component.
 */
package com.cytadex.app.home.homepage2.linechips;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.BaseCytadexActivity;

import app.viewmodel.ComponentContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base fragment for the line chips that sets up its component context and injection.
 */
public abstract class BaseLineChipsFragment extends BaseCytadexActivity {

    public ComponentContextWrapper mHiltContext;

    public boolean mDisableGetContextFix = false;

    public boolean mInjected = false;

    @Override
    public final Context getContext() {
        // Before ensureContext has run the flag is still false, so a null base context yields
        // null; after it, the flag read at that point decides whether a null base context still
        // returns the wrapper.
        if (super.getContext() == null && !mDisableGetContextFix) {
            return null;
        }
        ensureContext();
        return mHiltContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper hiltContext = this.mHiltContext;
        // Throws IllegalStateException if a wrapper already exists for a different activity, which
        // would leave it tied to the earlier one.
        Preconditions.checkState(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    /**
     * Creates the component context wrapper on first use.
     */
    public final void ensureContext() {
        if (mHiltContext == null) {
            Context superContext = super.getContext();
            mHiltContext = new ComponentContextWrapper(superContext, this);
            mDisableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // Both onAttach overloads call this, so the flag keeps injection to one run; the cast
        // requires the concrete subclass to be LineChipsFragment.
        if (!mInjected) {
            mInjected = true;
            ((LineChipsFragmentInjector) generatedComponent()).injectFragment((LineChipsFragment) this);
        }
    }
}
