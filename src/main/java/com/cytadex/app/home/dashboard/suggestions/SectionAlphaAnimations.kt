package com.cytadex.app.home.dashboard.suggestions

import androidx.fragment.app.Fragment
import com.cytadex.app.home.dashboard.HideShowAnimatorListener
import com.cytadex.app.home.dashboard.ShowHideAnimatorListener

/** Fades the fragment's view out, then hides it. */
fun Fragment.hideWithAlpha() {
    val view = view ?: return
    view.animate().alpha(0f).setListener(HideShowAnimatorListener(listOf(view), emptyList())).start()
}

/** Shows the fragment's view and fades it in. */
fun Fragment.showWithAlpha() {
    val view = view ?: return
    view.animate().alpha(1f).setListener(ShowHideAnimatorListener(listOf(view), emptyList())).start()
}
