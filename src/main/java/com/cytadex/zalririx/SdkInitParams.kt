/*
 * Hands out a RideSharingNotificationContext, with its notification factory, whenever the
 * application context is requested.
 */
package com.cytadex.zalririx

import android.content.Context
import android.content.ContextWrapper

class SdkInitParams(context: Context) : ContextWrapper(context) {
    override fun getApplicationContext(): Context {
        return RideSharingNotificationContext(super.getApplicationContext())
    }
}
