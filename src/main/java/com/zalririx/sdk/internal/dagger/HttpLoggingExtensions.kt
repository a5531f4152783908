package com.zalririx.sdk.internal.dagger

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

// No-op: the interceptor is not registered on the builder.
fun OkHttpClient.Builder.addLoggingInterceptor(httpLoggingInterceptor: HttpLoggingInterceptor) {
}
