package com.belsavik.talrovo.sdk.jobs.ticket.get;

public class LayoutPresetValidator {

    /**
     * Returns the preset only if it is one of the two known names; unknown or null values give
     * null so the caller tries the next source.
     */
    private static String validate(String layoutPreset) {
        if (layoutPreset == null) {
            return null;
        }

        switch (layoutPreset) {
            case "VISVAL_FIRST":
            case "BARCODE_FIRST":
                return layoutPreset;
            default:
                return null;
        }
    }

    /**
     * Given a nullable collection of layout preset property arguments, check each one to
     * see which, if any, layout type is valid.
     * <p>
     * If none of the presets are valid, use the default: BARCODE_FIRST.
     *
     * @return Layout preset correctly assembled and validated.
     */
    public static String validate(
            String layoutPresetFromProductType,
            String layoutPresetFromAmg,
            String layoutPresetFromProductTypeGraphic) {
        // Sources are tried in fixed priority: product type, then AMG, then product type graphic;
        // the first valid one wins.
        final String validLayoutPresetFromProductType = validate(layoutPresetFromProductType);
        if (validLayoutPresetFromProductType != null) {
            return validLayoutPresetFromProductType;
        }

        final String validLayoutPresetFromAmg = validate(layoutPresetFromAmg);
        if (validLayoutPresetFromAmg != null) {
            return validLayoutPresetFromAmg;
        }

        final String validLayoutPresetFromProductTypeGraphic = validate(layoutPresetFromProductTypeGraphic);
        if (validLayoutPresetFromProductTypeGraphic != null) {
            return validLayoutPresetFromProductTypeGraphic;
        }

        return "BARCODE_FIRST";
    }

}
