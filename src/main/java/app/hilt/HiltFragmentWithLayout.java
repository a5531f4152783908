/*
 * Does the same work as HiltFragment for a DialogFragment: it creates a generated component
 * lazily, builds a context wrapper on attach, injects once through the component cast to
 * LayoutFragmentInjector, wraps inflater contexts and supplies a Hilt view model factory. Unlike
 * HiltFragment, its state is private and the manager comes from the overridable
 * createComponentManager. A second constructor passes a content layout id to the base class.
 */
package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.viewmodel.ComponentContextWrapper;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

/**
 * Same as {@link HiltFragment}, based on a {@link DialogFragment} that can also be created with a layout resource id.
 */

public abstract class HiltFragmentWithLayout extends DialogFragment implements GeneratedComponentManager<Object> {

    public HiltFragmentWithLayout() {
    }

    /**
     * Called by getOrCreateComponentManager while componentManager is still null, under the lock.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public GeneratedComponentManager<Object> componentManager() {
        return getOrCreateComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    /**
     * Returns null before attach unless the get-context fix is disabled; otherwise it builds the
     * wrapper on demand and returns it.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        ViewModelFactoryEntryPoint entryPoint = EntryPoints.get(this, ViewModelFactoryEntryPoint.class);
        ViewModelFactoryBundle bundle = entryPoint.getFactoryBundle();

        return new HiltViewModelFactory(bundle.viewModelKeys, Objects.requireNonNull(factory), bundle.viewModelComponentBuilder);
    }

    // region Inject

    private boolean injected = false;

    /**
     * Both onAttach overloads reach this, and the private flag keeps the injector call to one per
     * instance.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((LayoutFragmentInjector) generatedComponent()).injectLayoutFragment((BaseCytadexFragment) this);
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

    // region Component Manager

    private boolean disableGetContextFix = false;
    private ContextWrapper componentContext;
    /**
     * Volatile so a thread that sees it non-null in the unlocked check also sees the finished
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    /**
     * Reads super.getContext rather than this class's getContext, which would call back here. The
     * flag is captured along with the first wrapper only.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            final Context superContext = super.getContext();
            componentContext = new ComponentContextWrapper(superContext, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // Re-attaching to a different activity than the one behind the existing wrapper fails this
        // state check.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * The unlocked read skips the lock once a manager exists, and the locked re-read stops two
     * threads from each creating one.
     */
    public final FragmentComponentManager getOrCreateComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // endregion

    public HiltFragmentWithLayout(final int contentLayoutId) {
        // The layout id goes to the DialogFragment constructor, which lets the base fragment
        // inflate that layout as its view.
        super(contentLayoutId);
    }
}
