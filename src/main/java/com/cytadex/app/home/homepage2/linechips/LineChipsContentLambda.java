/*
 * Provides the composable content for LineChipsFragment: it draws LineChipsScreen with the
 * fragment's view model and a click callback bound to the fragment's onClickEvent, or calls E
 * instead when p returns false.
 */
package com.cytadex.app.home.homepage2.linechips;

import androidx.compose.runtime.m_2;

import functions.FunctionHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LineChipsContentLambda implements Function2 {

    public final LineChipsFragment fragment;

    public LineChipsContentLambda(LineChipsFragment lineChipsFragment) {
        this.fragment = lineChipsFragment;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        m_2 composer = (m_2) composerObj;
        int changed = (Integer) changedObj;
        if (composer.p(changed & 1, (changed & 3) != 2)) {
            LineChipsFragment lineChipsFragment = this.fragment;
            LineChipsViewModel viewModel = (LineChipsViewModel) lineChipsFragment.viewModelLazy.getValue();
            boolean instanceChanged = composer.z(lineChipsFragment);
            Object onClick = composer.x();
            // A new function reference is built only when z returns true for this fragment or x
            // returns m_2.a_2.a; it is then passed to q, and otherwise the object from x is reused
            // as the callback.
            if (instanceChanged || onClick == m_2.a_2.a) {
                LineChipsFragment$onCreateView$1$1$1 reference = new LineChipsFragment$onCreateView$1$1$1(1, lineChipsFragment, LineChipsFragment.class, "onClickEvent", "onClickEvent(Lcom/cytadex/app/home/homepage2/linechips/LineChipClickEvent;)V", 0);
                composer.q(reference);
                onClick = reference;
            }
            LineChipsUi.LineChipsScreen(viewModel, (Function1) (FunctionHandle) onClick, null, composer, 0);
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
