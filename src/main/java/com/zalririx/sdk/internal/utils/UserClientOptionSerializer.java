package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.internal.domains.UserClientOptionRest;

public final class UserClientOptionSerializer extends DelegatingSerializer {
    public static final UserClientOptionSerializer INSTANCE = new UserClientOptionSerializer();

    private UserClientOptionSerializer() {
        super(UserClientOptionRest.Companion.serializer());
    }
}
