package com.cytadex.app.ridesharing.registration;

/** Why the ride sharing registration is opened. */
public enum RideSharingRegistrationType {
    PURCHASE
}
