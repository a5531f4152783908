package com.cytadex.barcode

/** A code read by the scanner: its text. */
class Barcode(@JvmField val value: String)
