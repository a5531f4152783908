package com.cytadex.commons.utils;

/**
 * The kind of network the device is connected through, as NetworkUtils reads it off the active
 * network: Wi-Fi, a mobile generation, or unknown when there is none or it is of another kind.
 */
public enum NetworkType {
    UNKNOWN,
    WIFI,
    MOBILE_2G,
    MOBILE_3G,
    MOBILE_4G,
    MOBILE_5G
}
