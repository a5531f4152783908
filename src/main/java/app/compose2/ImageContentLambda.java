/*
 * Captures the arguments of one ImageResourceKt.renderImage call so that a Function2 can replay
 * it. invoke receives a composer object and an int, copies the seven stored fields to locals and
 * forwards them with the adjusted flags, then returns Unit.
 */
package app.compose2;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.graphics.c0_2;
import androidx.compose.ui.h_2;
import androidx.compose.ui.layout.f_2;

import com.cytadex.core.model.image.Image;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageContentLambda implements Function2 {
    public final Image image;
    public final h_2 modifier;
    public final f_2 contentScale;
    public final c0_2 colorFilter;
    public final String contentDescription;
    public final int changed;
    public final int defaults;

    public ImageContentLambda(Image image, h_2 modifier, f_2 contentScale, c0_2 colorFilter, String contentDescription, int changed, int defaults) {
        this.image = image;
        this.modifier = modifier;
        this.contentScale = contentScale;
        this.colorFilter = colorFilter;
        this.contentDescription = contentDescription;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        ((Integer) obj2).intValue();
        int changed = this.changed;
        // Only the changed flags are adjusted, by setting their lowest bit before u2_2.a; for
        // example, a stored 4 becomes 5. The defaults value passes through untouched.
        int updatedChanged = u2_2.a(changed | 1);
        Image image = this.image;
        h_2 modifier = this.modifier;
        f_2 contentScale = this.contentScale;
        c0_2 colorFilter = this.colorFilter;
        String contentDescription = this.contentDescription;
        int defaults = this.defaults;
        ImageResourceKt.renderImage(image, modifier, contentScale, colorFilter, contentDescription, composer, updatedChanged, defaults);
        return Unit.INSTANCE;
    }
}
