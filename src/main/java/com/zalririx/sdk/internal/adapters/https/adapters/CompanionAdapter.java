package com.zalririx.sdk.internal.adapters.https.adapters;

import com.zalririx.sdk.api.domains.companion.CompanionDraft;

import kotlin.coroutines.Continuation;

/**
 * Suspend calls that create, read, update and delete companions, each identified by a string id.
 */
public interface CompanionAdapter {
    Object createCompanion(CompanionDraft companionDraft, Continuation continuation);

    Object deleteCompanion(String str, Continuation continuation);

    Object fetchCompanion(String str, Continuation continuation);

    Object fetchCompanions(Continuation continuation);

    Object updateCompanion(String str, CompanionDraft companionDraft, Continuation continuation);
}
