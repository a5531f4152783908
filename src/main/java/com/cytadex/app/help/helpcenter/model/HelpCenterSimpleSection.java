package com.cytadex.app.help.helpcenter.model;

import androidx.annotation.NonNull;

/**
 * A section of the help center's contents, as its list shows it.
 */
public final class HelpCenterSimpleSection {

    public final long id;

    @NonNull
    public final String name;

    public HelpCenterSimpleSection(long id, @NonNull String name) {
        this.id = id;
        this.name = name;
    }
}
