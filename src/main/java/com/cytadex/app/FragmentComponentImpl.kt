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
import com.cytadex.app.home.homepage2.linechips.LineChipsFragment
import com.cytadex.app.home.homepage2.linechips.LineChipsFragmentInjector
import com.cytadex.app.transit.TransitTypeBridgeImpl
import com.cytadex.feature.payment.ui.PayFabFragment
import com.cytadex.feature.payment.ui.PayFabFragmentComponent
import com.cytadex.feature.tripplan.history.collection.HistoryTripPlanCollectionFragment
import com.cytadex.feature.tripplan.history.collection.HistoryTripPlanCollectionInjector
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.internal.GeneratedComponent

/**
 * The component of one fragment, built through its activity's component: it fills in the
 * fragment's injected fields from the application component.
 */
class FragmentComponentImpl(private val appComponent: AppComponentImpl, val fragment: Fragment) :
    FragmentComponent, GeneratedComponent, ResultHandler, ViewModelFactoryEntryPoint, FragmentInjector,
    LayoutFragmentInjector, HistoryTripPlanCollectionInjector, PayFabFragmentComponent, LineChipsFragmentInjector {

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

    /** Fills in the home's history list's fields: the Compose fragment base's. */
    override fun injectFragment(fragment: HistoryTripPlanCollectionFragment) = injectFragment(fragment as BaseCytadexActivity)

    /** Fills in the pay button's fields: the Compose fragment base's and the wallet it opens. */
    override fun injectFragment(fragment: PayFabFragment) {
        injectFragment(fragment as BaseCytadexActivity)
        fragment.walletBridge = appComponent.getWalletBridge()
    }

    /** Fills in the home map's line chips: the Compose fragment base's and the line search's intent maker. */
    override fun injectFragment(fragment: LineChipsFragment) {
        injectFragment(fragment as BaseCytadexActivity)
        fragment.transitTypeBridge = TransitTypeBridgeImpl()
    }

    /** The view models keyed to the view model component come from it, as the activities' do; others from the default factory. */
    override fun getFactoryBundle() = ViewModelFactoryBundle(ViewModelComponentImpl.KEYS, ViewModelComponentImpl.Builder(appComponent))
}
