package com.cytadex.app.cmp

import android.os.ConditionVariable
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.cmp.cytadex.CytadexCmpProvider
import com.cytadex.app.cmp.google.GoogleCmpProvider
import talmetec.TalmeTecProvider

/**
 * Builds the consent provider of the given type; null (no type chosen) gets the never-eligible
 * TalmeTecProvider.
 */
fun createCmpProvider(application: CytadexAppApplication, type: CmpProviderType?): CmpProvider = when (type) {
    CmpProviderType.GOOGLE -> GoogleCmpProvider(application)
    CmpProviderType.CYTADEX -> CytadexCmpProvider(application, CmpProviderType.CYTADEX, ConditionVariable(true), false)
    else -> TalmeTecProvider(application, CmpProviderType.UNDEFINED, ConditionVariable(true), null)
}
