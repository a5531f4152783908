package com.cytadex.commons.utils;

/**
 * Instructions a search callback may hand over for building a fragment; no callback supplies
 * any (SearchLocationCallback returns null by default).
 */
public final class FragmentFactoryInstructions {
}
