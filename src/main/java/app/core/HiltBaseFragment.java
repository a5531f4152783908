/*
 * Gives each fragment a lazily built dependency-injection component and context wrappers tied to
 * it. On the first attach, either onAttach overload casts the component to ResultHandler and
 * passes this fragment to handle as a CytadexRequestHost. The default ViewModel factory is wrapped
 * with a bundle taken from an entry point on that same component.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.hilt.ViewModelFactoryBundle;
import app.hilt.ViewModelFactoryEntryPoint;
import app.viewmodel.ComponentContextWrapper;

/**
 * Base fragment that lazily creates its generated component and injects itself when attached.
 */
public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Set once by generatedComponent; it is volatile so the unlocked first check sees a fully
     * published manager.
     */
    public volatile FragmentComponentManager component;
    public final Object componentLock = new Object();
    public ComponentContextWrapper componentContext;
    /**
     * True when the get-context fix is disabled, which lets getContext keep returning the wrapper
     * after the base fragment loses its context.
     */
    public boolean contextInitialized = false;
    /**
     * Keeps handle to one call per instance, because super.onAttach(Context) also dispatches to
     * the Activity overload.
     */
    public boolean injected = false;

    public HiltBaseFragment() {
    }

    public HiltBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Making sure the Context is kept the same as the one in onAttach(Context), even if the deprecated overload of onAttach is called.
        ComponentContextWrapper context = componentContext;
        // A fragment reattached to a different activity would keep the old wrapper, so this check
        // fails fast instead.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context!"
                + " Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((ResultHandler) generatedComponent()).handle((CytadexRequestHost) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((ResultHandler) generatedComponent()).handle((CytadexRequestHost) this);
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, and after detach unless the fix is disabled, this returns null instead of
        // a wrapper around a null base.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        // EntryPoints.get resolves through generatedComponent, so this call builds the component
        // if it does not exist yet.
        ViewModelFactoryBundle viewModelFactoryBundle = EntryPoints.get(this, ViewModelFactoryEntryPoint.class).getFactoryBundle();
        return new HiltViewModelFactory(viewModelFactoryBundle.viewModelKeys, Objects.requireNonNull(factory), viewModelFactoryBundle.viewModelComponentBuilder);
    }

    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                // The second test inside the lock stops two threads that both saw null from
                // creating two managers.
                if (component == null) {
                    component = new FragmentComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    public final void initializeComponentContext() {
        // Runs at most once; later attaches reuse the first wrapper, and the check in
        // onAttach(Activity) relies on that.
        if (componentContext == null) {
            Context baseContext = super.getContext();
            componentContext = new ComponentContextWrapper(baseContext, this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
