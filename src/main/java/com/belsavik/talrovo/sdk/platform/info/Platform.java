package com.belsavik.talrovo.sdk.platform.info;

/**
 * The platforms the SDK runs on, with the name it reports for each.
 */
public enum Platform {
    ANDROID("Android");

    private final String name;

    Platform(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
