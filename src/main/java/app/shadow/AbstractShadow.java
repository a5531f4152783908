/*
 * Shadow base for builder-made shadows that copies x and y offsets and a color from a
 * BlankBitmapShadow builder. It always sets visible to true and reports an extent of 57 instead of
 * the base 28.
 */
package app.shadow;

public abstract class AbstractShadow extends ShadowBase {
    public final int color;
    public final float offsetX;
    public final float offsetY;
    public final boolean visible;

    public AbstractShadow(BlankBitmapShadow.BlankBitmapShadowBuilder abstractShadowBuilder) {
        super(abstractShadowBuilder);
        this.offsetX = abstractShadowBuilder.offsetX;
        this.offsetY = abstractShadowBuilder.offsetY;
        this.visible = true;
        this.color = abstractShadowBuilder.color;
    }

    @Override // app.shadow.ShadowBase
    public int getExtent() {
        return 57;
    }

    /**
     * Self-typed builder whose fields the constructor copies; BlankBitmapShadowBuilder fills them
     * in its own constructor.
     */
    public static class AbstractShadowBuilder<T extends AbstractShadowBuilder<T>> extends ShadowBaseBuilder<T> {
        public int color;
        public float offsetX;
        public float offsetY;
    }
}
