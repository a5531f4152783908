/*
 * Fragment base that wraps the host context in a ComponentContextWrapper once on attach, then
 * injects the fragment through PayFabFragmentComponent a single time. getContext and
 * onGetLayoutInflater both hand out wrapped contexts, so views inflated here see the wrapper
 * rather than the raw host context. ensureComponentContext sets the wrapper and the disable flag
 * together, so the flag getContext reads only takes its real value after the first attach.
 */
package com.cytadex.feature.payment.ui;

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
 * Base class for {@link PayFabFragment} that wraps its context and injects it when attached.
 */
public abstract class HiltPayFabFragment extends BaseCytadexActivity {

    public ComponentContextWrapper componentContext2;
    public boolean disableGetContextFix2 = false;
    public boolean injected3 = false;

    @Override
    public final Context getContext() {
        // Before the first attach the wrapper does not exist and the flag is still false, so a
        // fragment without a host context reports null here.
        if (super.getContext() == null && !disableGetContextFix2) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext2;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // A fragment that already has a wrapped context must be attached to the same activity again
        ComponentContextWrapper componentContext = componentContext2;
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is built around the inflater on every call, so each cloned inflater
        // carries this fragment.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void inject() {
        // Both onAttach overloads reach here, and this flag keeps repeated attaches from injecting
        // more than once.
        if (!injected3) {
            injected3 = true;
            ((PayFabFragmentComponent) this.generatedComponent()).injectFragment((PayFabFragment) this);
        }
    }

    public final void ensureComponentContext() {
        if (componentContext2 == null) {
            Context superContext = super.getContext();
            componentContext2 = new ComponentContextWrapper(superContext, this);
            disableGetContextFix2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
