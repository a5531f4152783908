/*
 * Shows a provider's consent UI. CmpConsentLauncher calls it only on activities at least STARTED.
 */
package com.cytadex.app.cmp

import androidx.appcompat.app.AppCompatActivity

abstract class ConsentLauncher<P : CmpProvider> {
    abstract fun showConsent(componentActivity: AppCompatActivity)
}
