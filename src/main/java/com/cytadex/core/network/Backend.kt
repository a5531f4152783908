/*
 * Names each remote host the network code can target. Every constant keeps its base URL as a
 * string that ends in a slash.
 */
package com.cytadex.core.network

enum class Backend(val baseUrl: String) {

    APP_SERVER("https://app5.rideservice.example/services-app/services/"),

    APP_SECURED_SERVER("https://app4.rideservice.example/services-app/services/"),

    CDN_SERVER("https://app4cdn.rideservice.example/services-app/services/"),

    CDN_RESOURCES("https://static.rideservice.example/v4/"),

    OFFLINE_RESOURCES("https://static.rideservice.example/offlineData/"),

    TVM("https://anonymousstream.rideservice.example/"),

    SDK("https://sdk.rideservice.example/services-app/services/")
}
