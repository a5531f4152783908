/*
 * Fetches the organizations visible to the client and sorts them into three lists keyed "joined",
 * "orgs" and "notActivated". The constructor sends the request to /organization.list through ECAPI
 * at once, and the response reaches processResult. processResult parses joined and general
 * organizations into one ordered set, then picks out the not-activated ones by id. Transport
 * errors and progress go straight to the listener, and nothing is reported when no listener was
 * given.
 */
package com.dorrono.ecsdk.api.organization;

import android.content.Context;

import com.dorrono.ecsdk.api.ECAPI;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.ECGenericData;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.api.model.organization.ECRegistrationFieldData;
import com.dorrono.ecsdk.api.model.organization.ECReportData;
import com.dorrono.ecsdk.api.model.organization.ECReportItemData;
import com.dorrono.ecsdk.utils.ECUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import logging.Log2;

public class ECList {
    private ECAPIListener<Map<String, List<ECOrganizationData>>> mListener;
    private JsonObject mParams;

    public ECList(Context context,
                  final ECAPIListener<Map<String, List<ECOrganizationData>>> listener,
                  ECClientData data,
                  boolean  joined) {
        mListener = listener;
        mParams = new JsonObject();
        // The flag is sent as the string "true" only when set; for false the key is left out
        // rather than sent as "false".
        if (joined) {
            mParams.addProperty("joined", Boolean.toString(joined));
        }

        ECAPI api = new ECAPI();
        api.sendRequest("/organization.list",
                data,
                mParams,
                context,
                new ECAPIListener() {
                    @Override
                    public void onAPICompleted(Object result) {
                        // The result is cast to JsonObject, so the response must arrive as a
                        // parsed object.
                        processResult((JsonObject) result);
                   }

                    @Override
                    public void onAPIError(ECError error) {
                        if (mListener != null) {
                            mListener.onAPIError(error);
                        }
                    }

                    @Override
                    public void onAPIProgress(long downloadCount, long totalBytes) {
                        if (mListener != null) {
                            mListener.onAPIProgress(downloadCount, totalBytes);
                        }
                    }
                });
    }

    private ECOrganizationData generateOrganization1(){
        ECOrganizationData organization1 = new ECOrganizationData();
        organization1.id = 123;
        organization1.name = "McCloud International Airport";
        ECRegistrationFieldData regData1 = new ECRegistrationFieldData();
        regData1.id = 123;
        regData1.name = "Employee Id";
        ECRegistrationFieldData regData2 = new ECRegistrationFieldData();
        regData2.id = 13;
        regData2.name = "Location";
        List<ECRegistrationFieldData> regList = new ArrayList<>(Arrays.asList(regData1, regData2));
        organization1.registrationFields = regList;
        organization1.badgeImageUrl = "https://badges.example/ssa_badge.png";

        ECReportData report = new ECReportData();
        report.video = true;
        report.id = 1;
        report.name = "Report";

        ECReportItemData reportItemData = new ECReportItemData();
        reportItemData.name = "Report Type";
        reportItemData.required = false;
        reportItemData.type = "reportType";

        ECGenericData reportItem1 = new ECGenericData();
        reportItem1.name = "Report Item 1";
        reportItem1.id = 1;

        ECGenericData reportItem2 = new ECGenericData();
        reportItem2.name = "Report Item 2";
        reportItem2.id = 2;

        ECGenericData reportItem3 = new ECGenericData();
        reportItem3.name = "Report Item 3";
        reportItem3.id = 3;
        ECGenericData reportItem4 = new ECGenericData();
        reportItem4.name = "Report Item 4";
        reportItem4.id = 2;
        reportItem3.list = new ArrayList<>(Arrays.asList(reportItem4));

        reportItemData.list = new ArrayList<>(Arrays.asList( reportItem1, reportItem2, reportItem3));

        report.items = new ArrayList<>(Arrays.asList(reportItemData));
        organization1.report = report;
        return organization1;
    }

    private ECOrganizationData generateOrganization2(){
        ECOrganizationData organization2 = new ECOrganizationData();
        organization2.id = 1223;
        organization2.name = "Lowell Airport";
        ECRegistrationFieldData regData3 = new ECRegistrationFieldData();
        regData3.id = 1233;
        regData3.name = "Employee Id";
        ECRegistrationFieldData regData4 = new ECRegistrationFieldData();
        regData4.id = 1223;
        regData4.name = "Year";
        organization2.registrationFields = new ArrayList<>(Arrays.asList(regData3, regData4));

        return organization2;
    }

    private ECOrganizationData generateOrganization3(){
        ECOrganizationData organization3 = new ECOrganizationData();
        organization3.id = 1323;
        organization3.name = "Florida International Airport";
        return organization3;
    }

    /**
     * Parses the response into the map handed to the listener. On success the map always holds all
     * three keys with non-null lists, each empty when the response lacks that array. A
     * JsonSyntaxException raised while parsing is logged and reported as an ECError instead.
     */
    private void processResult(JsonObject responseJSON){
        if (mListener != null) {
            ECError error = ECAPI.checkForError(responseJSON);
            if (error != null) {
                mListener.onAPIError(error);
                return;
            } else {
                try {
                    JsonArray orgs = responseJSON.getAsJsonArray("orgs");
                    // Any of the three arrays may be absent, in which case getAsJsonArray yields
                    // null and the matching step below is skipped.
                    JsonArray joined = responseJSON.getAsJsonArray("joined");
                    JsonArray notActivated = responseJSON.getAsJsonArray("notActivated");
                    // The TreeSet orders and de-duplicates organizations through
                    // ECOrganizationData's own comparison, so "orgs" comes out in that order
                    // rather than in response order.
                    TreeSet<ECOrganizationData> organizationsSet = new TreeSet<>();
                    List<ECOrganizationData> joinedList = new ArrayList<>();
                    List<ECOrganizationData> notActivatedList = new ArrayList<>();
                    // Joined organizations are parsed first, so their instances are the ones kept
                    // in the set, shared between the "joined" and "orgs" lists.
                    if (joined != null) {
                        for (JsonElement jsonOrganization : joined) {
                            ECOrganizationData organization = ECUtils.getFromJSON(jsonOrganization, ECOrganizationData.class);
                            // Each parsed organization has setupRequiredTypes run on it before it
                            // is stored anywhere.
                            organization.setupRequiredTypes();
                            organizationsSet.add(organization);
                            joinedList.add(organization);
                        }
                    }
                    if (orgs != null) {
                        for (JsonElement jsonOrganization : orgs) {
                            ECOrganizationData organization = ECUtils.getFromJSON(jsonOrganization, ECOrganizationData.class);
                            organization.setupRequiredTypes();
                            // An organization already present from "joined" is skipped, so one
                            // listed in both arrays appears once in "orgs".
                            if (!organizationsSet.contains(organization)){
                                organizationsSet.add(organization);
                            }
                        }
                    }
                    // "notActivated" holds organization ids
                    if (notActivated != null){
                        // Each id is matched against the merged set, so an id naming no joined or
                        // listed organization adds nothing, and a repeated id adds the same
                        // organization again. For example, a set holding ids 2 and 5 with
                        // notActivated [5, 7] gives a list holding only the id 5 organization.
                        for (JsonElement orgId : notActivated){
                            for (ECOrganizationData jsonOrganization: organizationsSet){
                               if (jsonOrganization.id == orgId.getAsInt()){
                                   notActivatedList.add(jsonOrganization);
                               }
                            }
                        }
                    }
                    Map<String, List<ECOrganizationData>> orgMap = new HashMap<>();
                    orgMap.put("joined", joinedList);
                    // Copies the set into a list in the set's iteration order, so the listener
                    // gets a List like the other two keys.
                    List<ECOrganizationData> orgNames = new ArrayList<>(organizationsSet);
                    orgMap.put("orgs", orgNames);
                    orgMap.put("notActivated", notActivatedList);

                    // The listener is called once, after all three lists are built.
                    mListener.onAPICompleted(orgMap);
                } catch (JsonSyntaxException ex) {
                    Log2.logException(ex);
                    mListener.onAPIError(new ECError(ex));
                }
            }
        }
    }

}
