package com.belsavik.talrovo.sdk.models.account;

/**
 * The outcome of a login that the server accepted: the rider is logged in on this device, or the
 * account is held by another device and the rider has to agree to switch
 * (the response then carries the device switch information).
 */
public enum LoginResult {
    SUCCESS,
    DEVICE_SWITCH_REQUIRED
}
