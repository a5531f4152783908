package com.belsavik.talrovo.sdk.ui.base.fragments

import android.os.Bundle
import androidx.fragment.app.DialogFragment

import com.belsavik.talrovo.sdk.AndroidTalroVoSdk
import com.belsavik.talrovo.sdk.ui.base.presenter.BaseDialogFragmentPresenter

/**
 * Dialog counterpart of [BasePresentedFragment]: its presenter is built in onCreate from the
 * factory class it declares, through the SDK named by its arguments (see [BaseFragment.createBundle]).
 */
internal abstract class BasePresentedDialogFragment<F : BasePresentedDialogFragment<F, P>, P : BaseDialogFragmentPresenter<F>>(
    val presenterFactoryClass: Class<out BaseDialogFragmentPresenter.Factory<F, P>>
) : DialogFragment() {

    lateinit var presenter: P

    fun getTalrovoSDK(): AndroidTalroVoSdk = BaseFragment.getTalrovoSDK(arguments)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = getTalrovoSDK()
            .uiElements
            .getPresenter(this)
    }
}
