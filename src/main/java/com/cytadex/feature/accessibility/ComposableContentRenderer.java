/*
 * Holds two arguments, a callback and a flag word, and when invoked with a Composer and an Integer
 * it casts them to the types the chosen variant needs and calls one composable. Those are a
 * payment account item, the services section or SMS ticket content, or, for any other variant,
 * method e on the object held in first. Each branch passes the stored flags with the lowest bit
 * set and returns Unit.
 */
package com.cytadex.feature.accessibility;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;

import com.cytadex.data.accessibility.AccessibilityBridge;
import com.cytadex.feature.ticketing.sms.SmsTicketsScreenKt;
import com.cytadex.feature.ticketing.sms.SmsTicketsUiState;

import d2.g_2;
import dd0.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Composable lambda shared by several call sites; the variant selects which content is rendered.
public final class ComposableContentRenderer implements Function2 {
    /**
     * Flags recorded by the caller; every branch ORs in 1 before handing them on, so a stored 4
     * goes out through u2_2.a as 5.
     */
    public final int changedFlags;
    public final int variant;
    public final Object first;
    public final Object second;
    /**
     * Declared as f_2 but cast to Function1 in variants 0 to 2 and to ComposableLambdaImpl
     * otherwise, so the caller must supply the matching type or invoke throws ClassCastException.
     */
    public final f_2 content;

    public ComposableContentRenderer(Object first, Object second, f_2 contentLambda, int changedFlags, int variant) {
        this.first = first;
        this.second = second;
        this.content = contentLambda;
        this.changedFlags = changedFlags;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.variant) {
            case 0:
                AccessibilityBridge.PaymentAccountStatus paymentAccountStatus = (AccessibilityBridge.PaymentAccountStatus) this.first;
                String str = (String) this.second;
                Function1 paymentCallback = (Function1) this.content;
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).intValue();
                AccessibilityComposables.PaymentAccountItem(paymentAccountStatus, str, paymentCallback, composer, u2_2.a(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                TrainAssistanceUiState trainAssistanceUiState = (TrainAssistanceUiState) this.first;
                NotifyDriverUiState notifyDriverUiState = (NotifyDriverUiState) this.second;
                Function1 servicesCallback = (Function1) this.content;
                Composer servicesComposer = (Composer) composerValue;
                ((Integer) changedValue).intValue();
                AccessibilityComposables.ServicesSection(trainAssistanceUiState, notifyDriverUiState, servicesCallback, servicesComposer, u2_2.a(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                SmsTicketsUiState smsTicketsUiState = (SmsTicketsUiState) this.first;
                Modifier modifier = (Modifier) this.second;
                Function1 smsCallback = (Function1) this.content;
                Composer smsComposer = (Composer) composerValue;
                ((Integer) changedValue).intValue();
                SmsTicketsScreenKt.SmsTicketsContent(smsTicketsUiState, modifier, smsCallback, smsComposer, u2_2.a(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Here first must be a g_2, while second is passed on uncast.
            default:
                ((g_2) this.first).e(this.second, (ComposableLambdaImpl) this.content, (Composer) composerValue, u2_2.a(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
