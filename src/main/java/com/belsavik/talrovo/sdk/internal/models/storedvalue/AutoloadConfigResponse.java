package com.belsavik.talrovo.sdk.internal.models.storedvalue;

/**
 * The brand's autoload configuration; the primary one applies.
 */
public class AutoloadConfigResponse {

    private final AutoloadConfig primary;

    public AutoloadConfigResponse(final AutoloadConfig primary) {
        this.primary = primary;
    }

    public AutoloadConfig getPrimary() {
        return primary;
    }
}
