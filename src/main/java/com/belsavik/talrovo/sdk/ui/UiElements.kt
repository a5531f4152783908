/*
 * Resolves presenters, presenter factories and the screen-capture preventer from a service locator
 * for the SDK's UI layer. getPresenter looks up the factory registered under the fragment's
 * presenterFactoryClass and has it create a presenter bound to that fragment.
 */
package com.belsavik.talrovo.sdk.ui

import com.belsavik.talrovo.sdk.helpers.LuhnAlgorithm
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedMemoryStorage
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator
import com.belsavik.talrovo.sdk.ui.base.PresenterFactory
import com.belsavik.talrovo.sdk.ui.base.ScreenCapturePreventer
import com.belsavik.talrovo.sdk.ui.base.fragments.BasePresentedDialogFragment
import com.belsavik.talrovo.sdk.ui.base.fragments.BasePresentedFragment
import com.belsavik.talrovo.sdk.ui.base.presenter.BaseDialogFragmentPresenter
import com.belsavik.talrovo.sdk.ui.base.presenter.BaseFragmentPresenter

import annotations.ExperimentalApi

internal class UiElements(
    private val serviceLocator: ServiceLocator,
) {

    private val encryptedMemoryStorage: PlatformEncryptedMemoryStorage = serviceLocator.get(PlatformEncryptedMemoryStorage::class.java)

    private val luhnAlgorithm: LuhnAlgorithm = serviceLocator.get(LuhnAlgorithm::class.java)

    /**
     * The fragment is cast to its type parameter F so the factory receives it typed as the
     * concrete fragment.
     */
    @ExperimentalApi
    fun <F : BasePresentedFragment<F, P>, P : BaseFragmentPresenter<F>> getPresenter(
        presentedFragment: BasePresentedFragment<F, P>
    ): P = serviceLocator.get(presentedFragment.presenterFactoryClass).create(presentedFragment as F)

    /**
     * Same lookup for dialog fragments, whose presenters extend BaseDialogFragmentPresenter.
     */
    @ExperimentalApi
    fun <F : BasePresentedDialogFragment<F, P>, P : BaseDialogFragmentPresenter<F>> getPresenter(
        presentedDialogFragment: BasePresentedDialogFragment<F, P>
    ): P = serviceLocator.get(presentedDialogFragment.presenterFactoryClass).create(presentedDialogFragment as F)

    /**
     * Looks up a factory by class alone, without creating a presenter.
     */
    fun <P : PresenterFactory> getPresenterFactory(
        presenterFactoryClass: Class<P>
    ): P = serviceLocator.get(presenterFactoryClass)

    fun getScreenCapturePreventer(): ScreenCapturePreventer {
        return serviceLocator.get(ScreenCapturePreventer::class.java)
    }
}
