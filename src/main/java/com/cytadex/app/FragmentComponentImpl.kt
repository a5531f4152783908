package com.cytadex.app

import androidx.fragment.app.Fragment
import app.core.CytadexRequestHost
import app.core.ResultHandler
import app.hilt.BaseCytadexActivity
import app.hilt.BaseCytadexFragment
import app.hilt.FragmentInjector
import app.hilt.LayoutFragmentInjector
import app.theme.CytadexThemes
import app.hilt.ViewModelFactoryBundle
import app.hilt.ViewModelFactoryEntryPoint
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.internal.GeneratedComponent

/**
 * The component of one fragment, built through its activity's component: it fills in the
 * fragment's injected fields from the application component.
 */
class FragmentComponentImpl(private val appComponent: AppComponentImpl, val fragment: Fragment) :
    FragmentComponent, GeneratedComponent, ResultHandler, ViewModelFactoryEntryPoint, FragmentInjector,
    LayoutFragmentInjector {

    override fun handle(result: CytadexRequestHost) {
        result.appPermissionTracker = appComponent.appPermissionTracker
    }

    /** Fills in the Compose fragment base's fields from the application component. */
    override fun injectFragment(fragment: BaseCytadexActivity) {
        fragment.isPremium = appComponent.isPremium
        fragment.cytadexThemeSpec = CytadexThemes.defaultSpec
        fragment.appPermissionTracker = appComponent.appPermissionTracker
        fragment.analyticsMarketingManager = appComponent.getMarketingManager()
    }

    override fun injectLayoutFragment(fragment: BaseCytadexFragment) {
        fragment.isPremium = appComponent.isPremium
        fragment.cytadexThemeSpec = CytadexThemes.defaultSpec
        fragment.appPermissionTracker = appComponent.appPermissionTracker
        fragment.analyticsMarketingManager = appComponent.getMarketingManager()
    }

    /**
     * No view model is keyed to a component yet, so the builder is never asked for and every view
     * model comes from the fragment's default factory.
     */
    override fun getFactoryBundle() = ViewModelFactoryBundle(emptyMap(), null)
}
