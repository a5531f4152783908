/*
 * Lists the five alert categories and exposes CODER, an ObjectCoder over them that
 * ServiceAlertStatus uses to write and read its category.
 */
package com.cytadex.data.dordenex.model

import serialization.ObjectCoder

enum class ServiceAlertCategory {
    CRITICAL, MODIFIED, INFO, REGULAR, UNKNOWN;

    companion object {
        @JvmField
        val CODER: ObjectCoder<ServiceAlertCategory> = ObjectCoder(
            ServiceAlertCategory::class.java,
            arrayOf(CRITICAL, MODIFIED, INFO, REGULAR, UNKNOWN),
        )
    }
}
