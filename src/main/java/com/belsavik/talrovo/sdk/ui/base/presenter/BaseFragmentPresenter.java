/*
 * Base for presenters tied to one fragment: each keeps a final reference to the fragment it was
 * built for, and a nested factory creates it from that fragment. The lifecycle-named hooks do
 * nothing until a subclass overrides them.
 */
package com.belsavik.talrovo.sdk.ui.base.presenter;

import android.os.Bundle;

import com.belsavik.talrovo.sdk.ui.base.fragments.BasePresentedFragment;

/**
 * The base Presenter for UI Fragments
 * @param <F> is the type of {@link BasePresentedFragment} being presented
 */
public abstract class BaseFragmentPresenter<F extends BasePresentedFragment> {

    protected final F fragment;

    public abstract static class Factory<F extends BasePresentedFragment<?, ?>, P extends BaseFragmentPresenter<F>> {
        public abstract P create(F fragment);
    }

    public BaseFragmentPresenter(final F fragment) {
        this.fragment = fragment;
    }

    public void onSaveInstanceState(final Bundle outState) {}

    public void onResume() {}
    public void onPause() {}

    public void onCreate(final Bundle savedInstanceState) {
    }

    public void onActivityCreated(final Bundle savedInstanceState) {
    }
}
