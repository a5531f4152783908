package com.cytadex.search;

/**
 * What a click on a search result does: DEFAULT picks the location, the others are the secondary
 * actions a row may carry.
 */
public enum SearchAction {
    DEFAULT,
    SHOW_DETAILS,
    COPY,
    MARK_AS_FAVORITE,
    ADD_HOME_WORK_FAVORITE,
    FAVORITE_EDIT_MENU
}
