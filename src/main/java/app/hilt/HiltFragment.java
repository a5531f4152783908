/*
 * Gives a fragment its own generated component, created lazily from the fragment on first request,
 * and a context wrapper around the host context that exposes that component. Attaching builds the
 * wrapper and then injects the fragment once, through the component cast to FragmentInjector.
 * getContext and the layout inflater hand out wrapped contexts. View models come from a factory
 * built from the component's entry point.
 */
package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.viewmodel.ComponentContextWrapper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

/**
 * Base fragment that creates its generated component, wraps its context with a component context
 * and injects itself when attached.
 */

public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {

    // region Generated component

    public ComponentContextWrapper componentContext;
    public boolean disableGetContextFix = false;
    /**
     * Volatile so that a thread seeing it non-null in the unlocked check in generatedComponent
     * also sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    /**
     * Creates the manager at most once under componentManagerLock, then asks it for the component
     * on every call.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach the host context is null; unless the fix flag was set, callers get null
        // rather than a wrapper around nothing.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        // The view model keys and the component builder come from this fragment's component, and
        // the default factory is passed to HiltViewModelFactory as its delegate.
        ViewModelFactoryEntryPoint entryPoint = EntryPoints.get(this, ViewModelFactoryEntryPoint.class);
        ViewModelFactoryBundle bundle = entryPoint.getFactoryBundle();

        return new HiltViewModelFactory(bundle.viewModelKeys, Objects.requireNonNull(factory), bundle.viewModelComponentBuilder);
    }

    // endregion

    // region Inject

    public boolean injected = false;

    /**
     * Both onAttach overloads call this, so the flag limits injection to the first call for this
     * instance.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((BaseCytadexActivity) this);
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * Returns a clone of the inflater whose context is wrapped with this fragment's component context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    // endregion

    public final void initializeComponentContext() {
        // Runs its body only while no wrapper exists. It uses super.getContext because the
        // overridden getContext calls back into this method.
        if (componentContext == null) {
            final Context superContext = super.getContext();
            componentContext = new ComponentContextWrapper(superContext, this);
            // The flag is read only here, so it reflects the host context seen when the wrapper
            // was first built.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ComponentContextWrapper componentContext = this.componentContext;
        // A later attach must find the same activity behind the existing wrapper; a different
        // activity fails this state check with the message below.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
