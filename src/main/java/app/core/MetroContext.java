package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.metro3.MetroAreaInfo;

import com.cytadex.l10n.LinePresentationType;
import com.cytadex.l10n.LineTemplateFormatter;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitAgency;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitType;

import java.util.EnumMap;

import templates.Template;

/**
 * The "METRO_CONTEXT" app data part: the metro area the app shows. Code without the data manager
 * at hand reads the loaded one through getSystemService("metro_context").
 */
public final class MetroContext {

    @NonNull
    public final MetroAreaInfo metroInfo;

    /** The metro area, {@link #metroInfo} under the name the map reads it by. */
    @NonNull
    public final MetroAreaInfo area;

    private final EnumMap<LinePresentationType, LineTemplateFormatter> linePresentations = new EnumMap<>(LinePresentationType.class);

    public MetroContext(@NonNull MetroAreaInfo metroInfo) {
        this.metroInfo = metroInfo;
        this.area = metroInfo;
    }

    /**
     * The loaded metro context, or null while it is not loaded.
     */
    public static MetroContext get(@NonNull Context context) {
        return (MetroContext) context.getApplicationContext().getSystemService("metro_context");
    }

    /**
     * The metro's agency with the given id, or null when it has none.
     */
    @Nullable
    public TransitAgency getAgency(@NonNull ServerId agencyId) {
        for (TransitAgency agency : metroInfo.agencies) {
            if (agency.serverId.equals(agencyId)) {
                return agency;
            }
        }
        return null;
    }

    /**
     * The metro's presentation of its lines on the given kind of screen, made once per type from
     * the agencies' line text templates.
     */
    @NonNull
    public synchronized Template<LineTemplateFormatter.Part, TransitLine> getLinePresentation(@NonNull LinePresentationType type) {
        LineTemplateFormatter presentation = linePresentations.get(type);
        if (presentation == null) {
            presentation = new LineTemplateFormatter(type, metroInfo.agencies, metroInfo.presentationConfigs, metroInfo.lineTemplates);
            linePresentations.put(type, presentation);
        }
        return presentation;
    }

    /**
     * The metro's transit type with the given id, or null when it has none.
     */
    @Nullable
    public TransitType getTransitType(@NonNull ServerId transitTypeId) {
        for (TransitType transitType : metroInfo.transitTypes) {
            if (transitType.serverId.equals(transitTypeId)) {
                return transitType;
            }
        }
        return null;
    }
}
