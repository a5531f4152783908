package com.cytadex

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.activity.SystemBarStyle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.cytadex.core.common.extension.ViewInsetsUtils
import app.core.AttrRes
import app.core.ViewIds
import app.hilt.ActivityContracts
import app.util.ThemeAttrUtils

abstract class CytadexBaseComponentActivity : Hilt_CytadexBaseComponentActivity() {
    abstract fun isActivityResumed(): Boolean

    abstract fun isStarted(): Boolean

    /**
     * Sets the toolbar with the given id as the support action bar.
     */
    @JvmOverloads
    fun initializeDefaultActionBar(toolbarId: Int = ViewIds.tool_bar) {
        // Throws if the layout has no view with this id, since the result is non-null.
        val toolbar: Toolbar = findViewById<Toolbar>(toolbarId)!!
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            show()
        }
    }

    /**
     * Sets the content view from the given layout and applies the window insets to its first child view.
     */
    fun setContentViewWithWindowInsets(layoutResId: Int) {
        setContentView(layoutResId)
        // Only the first child of the content frame gets inset padding; a null or empty content
        // frame is skipped.
        findViewById<ViewGroup?>(android.R.id.content)?.children?.firstOrNull()?.apply {
            ViewInsetsUtils.applyInsetsPaddingWithFlag(this, false)
        }
    }

    fun setContentViewWithWindowInsets(view: View?, params: ViewGroup.LayoutParams?) {
            setContentView(view, params)
            // A null view is still passed to setContentView, but no insets are applied.
            view?.let { ViewInsetsUtils.applyInsetsPaddingWithFlag(it, false) }
    }

    fun setContentViewWithWindowInsets(view: View?) {
        setContentView(view)
        view?.let { ViewInsetsUtils.applyInsetsPaddingWithFlag(it, false) }
    }

    // Picks the status bar style from the theme's isTopAppBarAlwaysDark attribute.
    override fun getStatusBarStyle(): SystemBarStyle {
        // A non-zero attribute value means the top bar is always dark, so the alternate style is
        // used.
        return if (ThemeAttrUtils.resolveTypedValue(this, AttrRes.isTopAppBarAlwaysDark).data != 0) {
            ActivityContracts.alternateContract
        } else ActivityContracts.defaultContract
    }

    /**
     * Called whenever a theme is set on this activity.
     */
    open fun updateTheme(theme: Resources.Theme?) {

    }

    /**
     * Both setTheme overloads report the new theme so updateTheme runs however the theme is
     * changed.
     */
    override fun setTheme(resId: Int) {
        super.setTheme(resId)
        updateTheme(theme)
    }

    override fun setTheme(theme: Resources.Theme?) {
        super.setTheme(theme)
        updateTheme(theme)
    }

}
