package app.cache;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import com.cytadex.core.common.util.ColorUtilsKtKt;
import com.cytadex.core.image.BadMvfException;
import com.cytadex.core.image.mvf.image.ColorAdjustment;
import com.cytadex.core.image.mvf.layout.Alignment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import layout.Layout;

/**
 * Reads MVF image templates and holds the ones read, by image id.
 *
 * <p>An MVF is a JSON tree of layers, each an object whose {@code "type"} is {@code "container"},
 * {@code "text"} or {@code "image"} and whose {@code "layout"} places it:
 * {@code {"x": 0.5, "y": 0.5, "dx": 0, "dy": 0, "width": -1, "height": -1, "hAlign": "CENTER",
 * "vAlign": "CENTER"}} (relative position, pixel offset, a size of -1 for the layer's own, the
 * alignment names of {@link Alignment}). Texts, colours (hex without '#'), image ids and scales
 * may hold placeholders ({@code %1$s}) that the image's params fill in. Sizes are in pixels.
 * <ul>
 * <li>container: {@code "layoutMode"} (0 stacked, 1 row, 2 column), {@code "children"},
 * {@code "background"}, {@code "measureBackground"}, {@code "ignoreIfEmpty"}, {@code "spacing"},
 * {@code "spacingMode"} (bits 1, 2, 4: before, between, after);</li>
 * <li>text: {@code "text"}, {@code "color"}, {@code "size"}, {@code "fontFamily"},
 * {@code "fontStyle"} (a {@link Typeface} style), {@code "ignoreIfEmpty"}, {@code "maxLength"};</li>
 * <li>image: {@code "imageId"} (a server image id, negative for a local one, "0" for none),
 * {@code "paramsRange"} (the params handed on to the image, "first-last", 1-based),
 * {@code "color"} (a tint), {@code "colorAdjustment"} ({@code "NONE"}, {@code "AUTO"} or a hex
 * tint colour), {@code "scale"}.</li>
 * </ul>
 */
public final class LayerCache {

    /** Templates read so far, by image id; made by the first decoder that needs it. */
    @Nullable
    public static volatile LruCache templateCache;

    private LayerCache() {
    }

    @NonNull
    public static LayerTemplate<?, ?> parseTemplate(@NonNull Context context, @NonNull JSONObject json)
            throws JSONException {
        Layout layout = parseLayout(json.optJSONObject("layout"));
        String type = json.getString("type");
        switch (type) {
            case "container": {
                JSONObject background = json.optJSONObject("background");
                JSONArray childrenJson = json.optJSONArray("children");
                List<LayerTemplate<?, ?>> children = new ArrayList<>();
                if (childrenJson != null) {
                    for (int i = 0; i < childrenJson.length(); i++) {
                        children.add(parseTemplate(context, childrenJson.getJSONObject(i)));
                    }
                }
                return new ContainerLayerTemplate(layout, json.optInt("layoutMode", 0),
                        background != null ? parseTemplate(context, background) : null,
                        json.optBoolean("measureBackground", false), children,
                        json.optBoolean("ignoreIfEmpty", false), json.optInt("spacing", 0),
                        json.optInt("spacingMode", 0));
            }
            case "text":
                return new TextLayerTemplate(layout, json.getString("text"),
                        json.optString("color", "000000"), (float) json.optDouble("size", 12),
                        json.isNull("fontFamily") ? null : json.getString("fontFamily"),
                        json.optInt("fontStyle", Typeface.NORMAL),
                        json.optBoolean("ignoreIfEmpty", false),
                        json.optInt("maxLength", Integer.MAX_VALUE));
            case "image":
                return new ImageLayerTemplate(layout, json.getString("imageId"),
                        json.isNull("paramsRange") ? null : json.getString("paramsRange"),
                        json.isNull("color") ? null : json.getString("color"),
                        parseColorAdjustment(json.optString("colorAdjustment", "NONE")),
                        json.optString("scale", "1"));
            default:
                throw new BadMvfException("Unknown MVF layer type: " + type);
        }
    }

    @NonNull
    private static Layout parseLayout(@Nullable JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        return new Layout((float) json.optDouble("x", 0), (float) json.optDouble("y", 0),
                json.optInt("width", -1), json.optInt("height", -1),
                (float) json.optDouble("dx", 0), (float) json.optDouble("dy", 0),
                Alignment.Horizontal.valueOf(json.optString("hAlign", "LEFT").toUpperCase(Locale.US)),
                Alignment.Vertical.valueOf(json.optString("vAlign", "TOP").toUpperCase(Locale.US)));
    }

    @NonNull
    private static ColorAdjustment parseColorAdjustment(@NonNull String value) {
        switch (value.toUpperCase(Locale.US)) {
            case "NONE":
                return new ColorAdjustment(ColorAdjustment.Mode.NONE, null);
            case "AUTO":
                return new ColorAdjustment(ColorAdjustment.Mode.AUTO, null);
            default:
                return new ColorAdjustment(ColorAdjustment.Mode.TINT, ColorUtilsKtKt.parseColor(value));
        }
    }
}
