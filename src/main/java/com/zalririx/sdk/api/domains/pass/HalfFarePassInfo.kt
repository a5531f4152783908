package com.zalririx.sdk.api.domains.pass

/**
 * Pass info for a half-fare travelcard.
 */
interface HalfFarePassInfo : PassInfo
