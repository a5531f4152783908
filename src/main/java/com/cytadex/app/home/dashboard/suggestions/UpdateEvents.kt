/*
 * A single process-wide MutableLiveData broadcasts UpdateType events, and updates refers to the
 * same object.
 */
package com.cytadex.app.home.dashboard.suggestions

import androidx.lifecycle.MutableLiveData as b0_2

object UpdateEvents {

    val updatesLiveData: b0_2<UpdateType> = b0_2()
    val updates: b0_2<UpdateType> = updatesLiveData
}
