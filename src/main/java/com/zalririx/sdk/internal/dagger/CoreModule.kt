/*
 * Dagger module for the platform objects other modules inject: a main-thread Handler, the
 * WorkManager instance and the dispatcher set. SdkComponentProvider accepts a subclass to replace
 * it.
 */
package com.zalririx.sdk.internal.dagger

import android.content.Context
import android.os.Handler
import androidx.work.WorkManager
import com.zalririx.sdk.internal.utils.CoroutineDispatchers
import com.zalririx.sdk.internal.utils.DefaultCoroutineDispatchers
import dagger.Module
import dagger.Provides

@Module
open class CoreModule {

    @Provides
    fun provideMainHandler(context: Context): Handler {
        // The Handler is bound to the context's main looper, so anything posted to it runs on the
        // main thread.
        return Handler(context.mainLooper)
    }

    @Provides
    fun provideWorkManager(context: Context): WorkManager {
        return WorkManager.getInstance(context)
    }

    @Provides
    fun provideDispatcherProvider(): CoroutineDispatchers {
        return DefaultCoroutineDispatchers()
    }
}
