package com.belsavik.talrovo.sdk.ui.base.presenter;

import com.belsavik.talrovo.sdk.ui.base.fragments.BasePresentedDialogFragment;

/**
 * The base Presenter for UI Dialog Fragments
 * @param <F> is the type of {@link BasePresentedDialogFragment} being presented
 */
public class BaseDialogFragmentPresenter<F extends BasePresentedDialogFragment> {

    /**
     * Set once in the constructor and never replaced, so a presenter serves exactly one dialog
     * fragment for its whole life.
     */
    private final F fragment;

    /**
     * Lets a fragment build its presenter without naming the concrete presenter class.
     */
    public abstract static class Factory<F extends BasePresentedDialogFragment<?, ?>, P extends BaseDialogFragmentPresenter<F>> {
        public abstract P create(F fragment);
    }

    public BaseDialogFragmentPresenter(final F fragment) {
        this.fragment = fragment;
    }

    public F getFragment() {
        return fragment;
    }
}
