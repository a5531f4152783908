/*
 * Shows the Google consent provider's settings form when clicked; does nothing if the fragment is
 * detached or CmpManager's launcher is not a GoogleCmpProvider.
 */
package com.cytadex.app.cmp.google

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.cytadex.app.cmp.CmpManager
import kotlinx.coroutines.launch

/**
 * Reopens the consent form from the privacy settings, whatever the current consent status.
 */
class PersonalizedAdsClickListener(private val fragment: PrivacySettingsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = fragment.activity as? AppCompatActivity ?: return
        val provider = CmpManager.instance.launcher as? GoogleCmpProvider ?: return
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // A failed load is swallowed and shows nothing; the coroutine ends with the fragment's
            // view.
            runCatching { provider.loadSettingsLauncher(activity) }.getOrNull()?.showConsent(activity)
        }
    }
}
