/*
 * Parcelable base type that banner, interstitial and map item ads extend.
 */
package com.cytadex.ads

import android.os.Parcelable

abstract class Ad : Parcelable
