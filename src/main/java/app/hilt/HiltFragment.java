package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.compose.animation.core.k_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

/**
 * Base fragment that creates its generated component, wraps its context with a component context
 * and injects itself when attached.
 */

public abstract class HiltFragment extends Fragment implements wb0.b_2 {

    // region Generated component

    public tb0.g_2 componentContext;
    public boolean disableGetContextFix = false;
    public volatile tb0.e_2 componentManager;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Same double-checked creation as the layout variant; the volatile field makes the
        // unlocked read valid.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new tb0.e_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null before attach unless the flag was set when the component context was built.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        sb0.b_2 entryPoint = (sb0.b_2) k_2.p(sb0.b_2.class, this);
        sb0.c_2 bundle = entryPoint.a();

        // A null default factory throws rather than being wrapped.
        return new sb0.d_2(bundle.a, Objects.requireNonNull(factory), bundle.b);
    }

    // endregion

    // region Inject

    public boolean injected = false;

    public void inject() {
        if (!injected) {
            // Marked first so a re-entrant or repeated call does not inject twice.
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((InjectedFragment) this);
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The component context must exist before injection runs.
        inject();
    }

    /**
     * Returns a clone of the inflater whose context is wrapped with this fragment's component context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so the fragment's views are inflated with the component context.
        return inflater.cloneInContext(new tb0.g_2(inflater, this));
    }

    // endregion

    public final void initializeComponentContext() {
        // Only the first call builds the context; it reads the base context at that moment.
        if (componentContext == null) {
            final Context superContext = super.getContext();
            componentContext = new tb0.g_2(superContext, this);
            disableGetContextFix = qb0.a_2.a(super.getContext());
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final tb0.g_2 componentContext = this.componentContext;
        // Fails when attached again to a different activity than the one stored.
        k_2.k(componentContext == null || tb0.e_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
