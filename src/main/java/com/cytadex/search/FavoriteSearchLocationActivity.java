/*
 * Extends SearchLocationActivity without overriding anything and adds only the MODE_FAVORITE
 * constant, set to 0.
 */
package com.cytadex.search;

public class FavoriteSearchLocationActivity extends SearchLocationActivity {

    public static final int MODE_FAVORITE = 0;
}
