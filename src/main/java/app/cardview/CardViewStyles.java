/*
 * Four named int style identifiers, which are also inlined as compile-time constants wherever they
 * are read.
 */
package app.cardview;

public final class CardViewStyles {
    public static final int Base_CardView = 2131951646;
    public static final int CardView = 2131952109;
    public static final int CardView_Dark = 2131952110;
    public static final int CardView_Light = 2131952111;
}
