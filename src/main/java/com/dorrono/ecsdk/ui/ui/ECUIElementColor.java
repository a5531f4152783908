package com.dorrono.ecsdk.ui.ui;

/** The accent color of a message's type and the color of text drawn on it. */
public class ECUIElementColor {

    public final int bgColor;
    public final int textColor;

    public ECUIElementColor(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }
}
