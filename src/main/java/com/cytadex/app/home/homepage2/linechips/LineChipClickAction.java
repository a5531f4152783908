package com.cytadex.app.home.homepage2.linechips;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Reports a click on the given line chip and index to the click handler.
 */
public final class LineChipClickAction implements Function0 {
    public final Function1 mOnClick;
    public final Chip mChip;
    public final int mIndex;

    public LineChipClickAction(Function1 onClick, Chip chip, int index) {
        mOnClick = onClick;
        mChip = chip;
        mIndex = index;
    }

    @Override
    public final Object invoke() {
        // A new event with the chip and index is created on each click.
        LineChipClickEvent event = new LineChipClickEvent(mChip, mIndex);
        mOnClick.invoke(event);
        return Unit.INSTANCE;
    }
}
