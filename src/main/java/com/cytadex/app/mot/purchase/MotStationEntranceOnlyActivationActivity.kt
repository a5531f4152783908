package com.cytadex.app.mot.purchase

/**
 * The station entrance-only activation (cable and tram), opened by the station error's reselect
 * with the "transitType" and "triesCounter" extras; declared nowhere, so it is the entrance
 * activation's flow as it is.
 */
class MotStationEntranceOnlyActivationActivity : MotStationEntranceActivationActivity()
