package com.cytadex.app

import androidx.fragment.app.Fragment
import app.core.CytadexRequestHost
import app.core.ResultHandler
import app.hilt.ViewModelFactoryBundle
import app.hilt.ViewModelFactoryEntryPoint
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.internal.GeneratedComponent

/**
 * The component of one fragment, built through its activity's component: it fills in the
 * fragment's injected fields from the application component.
 */
class FragmentComponentImpl(private val appComponent: AppComponentImpl, val fragment: Fragment) :
    FragmentComponent, GeneratedComponent, ResultHandler, ViewModelFactoryEntryPoint {

    override fun handle(result: CytadexRequestHost) {
        result.appPermissionTracker = appComponent.appPermissionTracker
    }

    /**
     * No view model is keyed to a component yet, so the builder is never asked for and every view
     * model comes from the fragment's default factory.
     */
    override fun getFactoryBundle() = ViewModelFactoryBundle(emptyMap(), null)
}
