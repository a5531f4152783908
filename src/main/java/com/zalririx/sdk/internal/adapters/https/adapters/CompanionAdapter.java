/*
 * Declares create, fetch, update and delete calls for companions in Kotlin suspend form. Each
 * returns Object and finishes through a Continuation that receives an Outcome typed by
 * ErrorResponseImpl.
 */
package com.zalririx.sdk.internal.adapters.https.adapters;

import com.zalririx.sdk.api.domains.companion.Companion;
import com.zalririx.sdk.api.domains.companion.CompanionDraft;
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import outcome.Outcome;

public interface CompanionAdapter {
    Object createCompanion(CompanionDraft companionDraft, Continuation<? super Outcome<ErrorResponseImpl, Companion>> continuation);

    Object deleteCompanion(String str, Continuation<? super Outcome<ErrorResponseImpl, Unit>> continuation);

    Object fetchCompanion(String str, Continuation<? super Outcome<ErrorResponseImpl, Companion>> continuation);

    /**
     * Takes no argument and yields a Set of Companion, so the result holds no duplicate entries.
     */
    Object fetchCompanions(Continuation<? super Outcome<ErrorResponseImpl, Set<Companion>>> continuation);

    /**
     * Takes the String str together with a full CompanionDraft, the same draft type that
     * createCompanion uses.
     */
    Object updateCompanion(String str, CompanionDraft companionDraft, Continuation<? super Outcome<ErrorResponseImpl, Companion>> continuation);
}
