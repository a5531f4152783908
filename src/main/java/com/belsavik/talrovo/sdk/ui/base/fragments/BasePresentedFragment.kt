/*
 * Base fragment that obtains its presenter in onCreate and forwards each lifecycle callback to it
 * after the superclass has handled it.
 */
package com.belsavik.talrovo.sdk.ui.base.fragments

import android.os.Bundle

import com.belsavik.talrovo.sdk.ui.base.presenter.BaseFragmentPresenter

import annotations.ExperimentalApi

internal abstract class BasePresentedFragment<F : BasePresentedFragment<F, P>, P : BaseFragmentPresenter<F>>(
    val presenterFactoryClass: Class<out BaseFragmentPresenter.Factory<F, P>>
) : BaseFragment() {

    /**
     * Set in onCreate; any presenter access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: P

    @ExperimentalApi
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The SDK's uiElements picks the presenter factory from the presenterFactoryClass passed
        // to the constructor, so subclasses choose their presenter by that class.
        presenter = getTalrovoSDK()
            .uiElements
            .getPresenter(this)

        presenter.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }
}
