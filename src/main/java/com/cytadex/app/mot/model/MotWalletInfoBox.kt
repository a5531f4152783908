package com.cytadex.app.mot.model

/**
 * The wallet's activations info box, shown until validUntil (epoch millis).
 */
class MotWalletInfoBox(@JvmField val validUntil: Long)
