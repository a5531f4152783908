package com.cytadex.app.mot.model

import android.os.Parcelable

/**
 * A step of a station entrance activation: confirming the nearest station or choosing a stop.
 */
sealed interface MotEntranceActivationStep : Parcelable
