/*
 * Builds the server addresses the SDK calls: a base API URL, separate POI and task URLs, and a URI
 * for web-content links. ECSDKConfig can override each base with a development URL.
 */
package com.dorrono.ecsdk.utils;

import android.net.Uri;

import com.dorrono.ecsdk.ECSDKConfig;


public class ECURIBuilder {
    /**
     * A development URL is used only when debug mode and the matching use-dev flag are both on and
     * that URL is non-null and non-empty; otherwise the fixed production URL is returned. taskUrl
     * and urlBase follow the same rule.
     */
    public static String poiUrl() {
        if (ECSDKConfig.getIsDebug() && ECSDKConfig.getUseDevPoi() && ECSDKConfig.getDevPoiURL() != null && !ECSDKConfig.getDevPoiURL().isEmpty()) {
            return ECSDKConfig.getDevPoiURL();
        }
        return "https://poi.sdkvendor.example/";
    }

    public static String taskUrl() {
        if (ECSDKConfig.getIsDebug() && ECSDKConfig.getUseDevTask() && ECSDKConfig.getDevTaskURL() != null && !ECSDKConfig.getDevTaskURL().isEmpty()) {
            return ECSDKConfig.getDevTaskURL();
        }
        return "https://task.sdkvendor.example/";
    }

    private static String urlBase() {
        if (ECSDKConfig.getIsDebug() && ECSDKConfig.getUseDevApi() && ECSDKConfig.getDevApiURL() != null && !ECSDKConfig.getDevApiURL().isEmpty()) {
            return ECSDKConfig.getDevApiURL();
        }
        return "https://webapi.sdkvendor.example/";
    }

    /**
     * Concatenates with no separator added: base "B/" and urlName "/events" give "B/web/events",
     * while a name without a leading slash runs straight into "web".
     */
    public static String buildURL(String urlName) {
        return urlBase() + "web" + urlName;
    }

    /**
     * type must not be null, because switching on a null string throws. Query parameters are
     * appended in this order: organization_id and token only when non-null, then product, then
     * type and, for powered links, powered_type.
     */
    public static Uri uriForType(String type, String subtype, String token,  Integer organizationID) {
        Uri parseURL = Uri.parse(urlBase());

        // appendEncodedPath keeps the slash, so two path segments, "comm" and "url", are added.
        Uri.Builder builder = parseURL.buildUpon().appendEncodedPath("comm/url");

        if (organizationID != null) {
            builder = builder.appendQueryParameter("organization_id", String.valueOf(organizationID));
        }
        if (token != null) {
            builder = builder.appendQueryParameter("token", token);
        }
        builder = builder.appendQueryParameter("product", ECSDKConfig.getProduct());

        // Any unknown type value falls to the default branch and produces type=app_web, the same
        // as "web".
        switch (type) {
            case "safety_procedures":
                builder = builder.appendQueryParameter("type", "app_safetyProcedures");
                break;
            case "privacy":
                builder = builder.appendQueryParameter("type", "app_privacy");
                break;
            case "humanTrafficking":
                builder = builder.appendQueryParameter("type", "app_human_trafficking");
                break;
            case "powered":
                builder = builder.appendQueryParameter("type", "app_powered");
                String poweredType = null;
                if (subtype != null) {
                    // Only "transit" and "airport" produce powered_type; a null or any other
                    // subtype leaves it out. For example, type "powered" with subtype "airport"
                    // adds type=app_powered&powered_type=airport.
                    switch (subtype) {
                        case "transit":
                            poweredType = "transit";
                            break;

                        case "airport":
                            poweredType = "airport";
                            break;
                    }
                }
                if (poweredType != null) {
                    builder = builder.appendQueryParameter("powered_type", poweredType);
                }
                break;
            case "seeSomethingSaySomething":
                builder = builder.appendQueryParameter("type", "app_see_something_say_something");
                break;
            case "faq":
                builder = builder.appendQueryParameter("type", "app_faq");
                break;
            case "share":
                builder = builder.appendQueryParameter("type", "app_share");
                break;
            case "web":
            default:
                builder = builder.appendQueryParameter("type", "app_web");
                break;
        }
        return builder.build();
    }
}
