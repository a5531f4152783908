package com.cytadex.app.mot.purchase

/**
 * The station entrance-only activation (cable and tram), opened by the station error's reselect
 * with the "transitType" and "triesCounter" extras; it runs the entrance activation's flow
 * unchanged.
 */
class MotStationEntranceOnlyActivationActivity : MotStationEntranceActivationActivity()
