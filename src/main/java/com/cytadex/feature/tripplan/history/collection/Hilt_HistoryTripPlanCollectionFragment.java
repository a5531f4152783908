/*
 * Gives HistoryTripPlanCollectionFragment Hilt injection and a component-aware context. Both
 * onAttach overloads create the ComponentContextWrapper once through initComponentContext and then
 * call inject. inject runs the injector only on its first call. getContext and onGetLayoutInflater
 * hand out that wrapper. The Activity overload also checks that a later attach targets the same
 * activity.
 */
package com.cytadex.feature.tripplan.history.collection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.BaseCytadexActivity;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentContextWrapper;

public abstract class Hilt_HistoryTripPlanCollectionFragment extends BaseCytadexActivity {
    public ComponentContextWrapper componentContext;
    /**
     * Set only inside initComponentContext, so it is false until the first attach.
     */
    public boolean disableGetContextFix = false;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before attach there is no context unless the get-context fix is disabled.
        if (super.getContext() == null) {
            // When super has no context but this flag is true, the wrapper already exists from an
            // earlier attach, so the call below keeps it and returns it.
            if (!this.disableGetContextFix) {
                return null;
            }
        }
        this.initComponentContext();
        return this.componentContext;
    }

    @Override
    public final void inject() {
        // Both onAttach overloads reach here; the flag limits injection to one run.
        if (!this.injected) {
            this.injected = true;
            ((HistoryTripPlanCollectionInjector)this.generatedComponent()).injectFragment((HistoryTripPlanCollectionFragment)this);
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initComponentContext();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
    }

    public final void initComponentContext() {
        // Later calls keep the first wrapper and flag, even if super.getContext() has changed
        // since.
        if (this.componentContext == null) {
            this.componentContext = new ComponentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ComponentContextWrapper componentContext = this.componentContext;
        boolean sameActivity = true;
        // A null wrapper means no earlier attach, so any activity passes; otherwise the activity
        // found from the wrapper must be this same instance or checkState fails.
        if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        this.inject();
    }
}
