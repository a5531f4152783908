package com.cytadex.app

import com.cytadex.CytadexActivity2

/**
 * Base of the app-level screens that build their content in onCreate.
 */
abstract class CytadexAppActivity2 : CytadexActivity2()
