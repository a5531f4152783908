/*
 * Keeps the app's organization state in static caches: the joined orgs, the orgs available to the
 * app, the orgs awaiting activation, and the single active org. The joined list and the active org
 * are loaded lazily from files in the directory ECUtils.getfilePath returns, and they are written
 * back when they change. A server response from ECSDK.listOrganizations goes through
 * apiOrganizationList into setAppOrgs, setAvailableAppOrgs and setNotActivatedOrgs, which in turn
 * call addOrganization, setActiveOrg and removeActiveOrg. Methods that change state post
 * ECOrganizationChangedEvent or ECOrganizationNotActiveEvent on the default EventBus.
 */
package com.dorrono.ecsdk.utils;

import android.content.Context;

import com.dorrono.ecsdk.ECSDK;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.api.model.organization.ECTopicData;
import com.dorrono.ecsdk.events.ECOrganizationChangedEvent;
import com.dorrono.ecsdk.events.ECOrganizationNotActiveEvent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import logging.Log2;

public class ECOrganizationHelper {

    /**
     * Null means not loaded yet or none; getActiveOrg then tries the current_org file, and after
     * that the first joined org.
     */
    private static ECOrganizationData activeOrg;
    /**
     * Persisted to app_selected_orgs. Reach it through getAppOrgs, because the field itself can
     * still be null before the first load.
     */
    private static List<ECOrganizationData> appOrgs;
    /**
     * Orgs from the response's orgs key, persisted to app_orgs.
     */
    private static List<ECOrganizationData> availableAppOrgs;
    /**
     * Held only in memory and never written to a file.
     */
    private static List<ECOrganizationData> notActivatedOrgs;

    /**
     * Appends with no duplicate check, so adding the same org twice lists it twice. The event then
     * carries the whole pending list.
     */
    public static void addNotActivatedOrgs(final Context context, ECOrganizationData organization) {

        if (notActivatedOrgs == null) {
            notActivatedOrgs = new ArrayList<>();
        }
        notActivatedOrgs.add(organization);
        ECOrganizationNotActiveEvent event = new ECOrganizationNotActiveEvent(notActivatedOrgs);

        EventBus.getDefault().post(event);
    }

    /**
     * Returns the org that was active before this call's own switch, but getActiveOrg may itself
     * activate the first joined org when nothing is cached or saved. Re-adding an org equal to the
     * active one makes the new instance active, so fresher data replaces the cached copy.
     */
    public static ECOrganizationData addOrganization(Context context, ECOrganizationData organization, Boolean forceSetCurrent) {
        // Add new org to list, moving it to the end if it is already there
        if (!getAppOrgs(context).contains(organization)) {
            getAppOrgs(context).add(organization);
        } else {
            // Remove then add both moves the entry to the end and swaps in the new instance, since
            // contains and remove match by equals.
            getAppOrgs(context).remove(organization);
            getAppOrgs(context).add(organization);
        }
        // appOrgs is non-null here because getAppOrgs filled it above.
        saveSelectedOrgsList(context, appOrgs);
        //get current active organization
        ECOrganizationData current = getActiveOrg(context);
        //Determind if we should update active org
        if (forceSetCurrent || (current == null) || (organization.equals(current))) {
            setActiveOrg(context, organization);
        }

        ECOrganizationChangedEvent event = new ECOrganizationChangedEvent(organization);
        event.added = true;
        EventBus.getDefault().post(event);

        return current;
    }

    /**
     * Splits the response map by key: joined feeds the joined list, orgs feeds the available list,
     * and notActivated feeds the pending list. ignoreRegistation is passed to
     * ECSDK.listOrganizations unchanged.
     */
    public static void apiOrganizationList(final Context context, Boolean ignoreRegistation, final ECAPIListener<Map<String, List<ECOrganizationData>>> listener) {

        ECClientData clientData = new ECClientData(context);

        ECSDK.listOrganizations(context, new ECAPIListener<Map<String, List<ECOrganizationData>>>() {
            @Override
            public void onAPICompleted(Map<String, List<ECOrganizationData>> lists) {
                List<ECOrganizationData> orgs = lists.get("orgs");
                List<ECOrganizationData> appOrgs = lists.get("joined");
                List<ECOrganizationData> all_orgs = lists.get("notActivated");

                if (appOrgs != null) {
                    // The joined list is set first, so the pending-org check in
                    // setNotActivatedOrgs sees the updated list.
                    setAppOrgs(context, appOrgs);
                } else {
                    // A missing joined key counts as an empty list, which clears both the joined
                    // orgs and the active org.
                    setAppOrgs(context, null);
                }
                //available orgs list set
                if (orgs != null) {
                    // A missing orgs key leaves the cached available list as it was.
                    setAvailableAppOrgs(context, orgs);
                }
                //not available orgs set
                setNotActivatedOrgs(context, all_orgs);

                if (listener != null) {
                    // The caller is told only after all caches are updated and all events are
                    // posted.
                    listener.onAPICompleted(lists);
                }
            }

            @Override
            public void onAPIError(ECError error) {
                Log2.INSTANCE.log(6, error.errorMessage, new Object[0]);
                if (listener != null) {
                    listener.onAPIError(error);
                }
            }

            @Override
            public void onAPIProgress(long current, long total) {
                if (listener != null) {
                    listener.onAPIProgress(current, total);
                }
            }
        }, clientData, ignoreRegistation);
    }

    /**
     * Relays every callback of the topics request to the listener unchanged; no topic state is
     * kept here.
     */
    public static void apiTopicsList(final Context context, final ECAPIListener<Map<String, List<ECTopicData>>> listener, List<ECOrganizationData> organizations) {

        ECClientData clientData = new ECClientData(context);

        ECSDK.listTopics(context, new ECAPIListener<Map<String, List<ECTopicData>>>() {
            @Override
            public void onAPICompleted(Map<String, List<ECTopicData>> lists) {
                if (listener != null) {
                    listener.onAPICompleted(lists);
                }
            }

            @Override
            public void onAPIError(ECError error) {
                Log2.INSTANCE.log(6, error.errorMessage, new Object[0]);
                if (listener != null) {
                    listener.onAPIError(error);
                }
            }

            @Override
            public void onAPIProgress(long current, long total) {
                if (listener != null) {
                    listener.onAPIProgress(current, total);
                }
            }
        }, clientData, organizations);
    }

    /**
     * setAppOrgs with an empty list also clears the active org. The result is false, because
     * saveOrgsList deletes the file and returns false for an empty list.
     */
    public static boolean clearSelectedOrgsList(Context context) {

        List<ECOrganizationData> list = new ArrayList<ECOrganizationData>();
        setAppOrgs(context, list);
        return saveOrgsList(context, list, "app_selected_orgs");
    }

    /**
     * Checks three places in order: the cache, the current_org file, then the first joined org.
     * The last case goes through setActiveOrg, so this getter can write the file and post a change
     * event. It returns null only when all three are empty.
     */
    public static ECOrganizationData getActiveOrg(Context context) {

        if (activeOrg != null) {
            return activeOrg;
        } else {
            activeOrg = loadActiveOrg(context);
            if (activeOrg != null) {
                return activeOrg;
            } else {
                if (getAppOrgs(context).size() > 0) {
                    setActiveOrg(context, getAppOrgs(context).get(0));
                    return activeOrg;
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * A missing or unreadable file gives an empty list, so callers never get null.
     */
    public static List<ECOrganizationData> getAppOrgs(Context context) {

        if (appOrgs == null) {
            appOrgs = loadSelectedOrgsList(context);
            if (appOrgs == null) {
                appOrgs = new ArrayList<ECOrganizationData>();
            }
        }
        return appOrgs;
    }

    /**
     * Falls back to an empty list when the cache is null and nothing loads.
     */
    public static List<ECOrganizationData> getAvailableAppOrgs(Context context) {

        if (availableAppOrgs == null) {
            availableAppOrgs = loadFullOrgsList(context);
            if (availableAppOrgs == null) {
                availableAppOrgs = new ArrayList<ECOrganizationData>();
            }
        }
        return availableAppOrgs;
    }

    /**
     * Only the in-memory list; nothing is loaded from disk.
     */
    public static List<ECOrganizationData> getNotActiveOrgs(Context context) {

        if (notActivatedOrgs == null ){
            notActivatedOrgs =  new ArrayList<ECOrganizationData>();
        }
        return notActivatedOrgs ;
    }

    /**
     * Searches the joined list by id and returns the first match, or null if none matches.
     */
    public static ECOrganizationData getOrganization(Context context, int id) {

        for (ECOrganizationData persistedOrg : getAppOrgs(context)) {
            if (persistedOrg.id == id) {
                return persistedOrg;
            }
        }
        return null;
    }

    /**
     * The file holds one Java-serialized String that carries the org as JSON. A missing path, a
     * missing file, or any read or parse failure gives null, and failures are logged.
     */
    public static ECOrganizationData loadActiveOrg(final Context context) {

        ObjectInputStream ois = null;
        FileInputStream fis = null;
        ECOrganizationData item = null;

        String filePath = ECUtils.getfilePath(context);
        if (filePath == null) {
            return null;
        }

        final File file = new File(filePath, "current_org");
        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            String jsonString = (String) ois.readObject();
            //ecOrganizationData from String
            JsonObject parsedJSON = (JsonObject) JsonParser.parseString(jsonString);
            item = ECUtils.getFromJSON(parsedJSON, ECOrganizationData.class);
        } catch (Exception ex) {
            if (ex != null) {
                Log2.INSTANCE.log(6, ex.getLocalizedMessage(), new Object[0]);
            }
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (ois != null) {
                    ois.close();
                }
            } catch (Exception ex) {
                Log2.INSTANCE.log(6, ex.getLocalizedMessage(), new Object[0]);
            }
        }
        return item;
    }

    public static List<ECOrganizationData> loadFullOrgsList(Context context) {

        return null;
    }

    /**
     * Returns null when there is no file path, no file, or the read fails. The generic cast is
     * unchecked, so a list holding other element types only fails later, when its elements are
     * used.
     */
    public static List<ECOrganizationData> loadOrgsList(final Context context, String listName) {

        ObjectInputStream ois = null;
        FileInputStream fis = null;
        List<ECOrganizationData> list = null;
        String filePath = ECUtils.getfilePath(context);

        if (filePath == null) {
            return null;
        }

        final File file = new File(filePath, listName);
        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            list = (List<ECOrganizationData>) ois.readObject();
        } catch (Exception ex) {
            if (ex != null) {
                Log2.INSTANCE.log(6, ex.getLocalizedMessage(), new Object[0]);
            }
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (ois != null) {
                    ois.close();
                }
            } catch (Exception ex) {
                Log2.INSTANCE.log(6, ex.getLocalizedMessage(), new Object[0]);
            }
        }
        return list;
    }

    public static List<ECOrganizationData> loadSelectedOrgsList(Context context) {

        return loadOrgsList(context, "app_selected_orgs");
    }

    /**
     * Saving null makes saveActiveOrg delete current_org. The next getActiveOrg therefore falls
     * back to the first joined org, if there is one.
     */
    public static void removeActiveOrg(final Context context) {

        // Free active org data
        saveActiveOrg(context, null);
        activeOrg = null;
        ECOrganizationChangedEvent event = new ECOrganizationChangedEvent(null);
        event.removed = true;

        EventBus.getDefault().post(event);
    }

    /**
     * Removes the first equal entry if there is one. The event holds just this org and is posted
     * even when the org was not in the list.
     */
    public static void removeNotActivatedOrg(Context context, ECOrganizationData organization) {

        if (ECOrganizationHelper.notActivatedOrgs != null && ECOrganizationHelper.notActivatedOrgs.size() > 0) {
            ECOrganizationHelper.notActivatedOrgs.remove(organization);
        }
        ECOrganizationNotActiveEvent event = new ECOrganizationNotActiveEvent(new ArrayList<>(Arrays.asList(organization)));
        event.removed = true;
        EventBus.getDefault().post(event);
    }

    /**
     * Returns the active org after the removal, or null when the removed org was active and no
     * joined orgs remain.
     */
    public static ECOrganizationData removeOrganization(Context context, ECOrganizationData organization) {
        if (getAppOrgs(context).size() > 0) {
            // appOrgs was loaded by the getAppOrgs call above.
            appOrgs.remove(organization);
            // Pick another active org if the removed one was active
            if (activeOrg != null && activeOrg.equals(organization)) {
                if (appOrgs.size() > 0) {
                    // The first remaining org becomes active; with none left the active org is
                    // cleared in memory and the saved file is removed.
                    setActiveOrg(context, appOrgs.get(0));
                } else {
                    saveActiveOrg(context, null);
                    activeOrg = null;
                }
            }
        }
        // Saving an empty list deletes the file, so a later load gives an empty list.
        saveSelectedOrgsList(context, appOrgs);

        ECOrganizationChangedEvent event = new ECOrganizationChangedEvent(organization);
        event.removed = true;
        EventBus.getDefault().post(event);

        return activeOrg;
    }
    /************************* Misc Methods ************************************************************************************/
    public static boolean saveActiveOrg(final Context context, ECOrganizationData active) {
        // Returns true only when a non-null org was written. A null org or a failed write deletes
        // current_org, which is how removeActiveOrg clears it.
        String filePath = ECUtils.getfilePath(context);
        final File file = new File(filePath, "current_org");

        boolean result = false;

        if (active != null) {
            result = true;
        }
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;
        try {
            //ecOrganizationData to String
            String jsonString = null;
            if (active != null) {
                jsonString = ECUtils.getAsJSONString(active);
            } else {
                // The empty string is written first, and the file is then deleted in finally
                // because result stays false.
                jsonString = "";
            }
            fos = new FileOutputStream(file);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(jsonString);
        } catch (Exception ex) {
            result = false;
            Log2.INSTANCE.log(6, ex.getLocalizedMessage(), new Object[0]);
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (!result) {
                    //Remove file
                    file.delete();
                }
            } catch (Exception ex) {
                Log2.INSTANCE.log(6, ex.getLocalizedMessage(), new Object[0]);
            }
        }

        return result;
    }

    public static boolean saveFullOrgsList(Context context, List<ECOrganizationData> list) {
        return saveOrgsList(context, list, "app_orgs");
    }

    /**
     * Writes the whole list as one serialized object. A null or empty list is still written, but
     * result stays false, so the file is deleted in finally; for example, saving [] leaves no file
     * and a later load returns null.
     */
    public static boolean saveOrgsList(final Context context, List<ECOrganizationData> orgsList, String listName) {

        String filePath = ECUtils.getfilePath(context);
        final File file = new File(filePath, listName);

        boolean result = false;
        if ((orgsList != null) && !orgsList.isEmpty()) {
            result = true;
        }
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(orgsList);
        } catch (Exception ex) {
            result = false;
            Log2.INSTANCE.log(6, ex.getLocalizedMessage(), new Object[0]);
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (!result) {
                    file.delete();
                    //Remove file
                }
            } catch (Exception ex) {
                Log2.INSTANCE.log(6, ex.getLocalizedMessage(), new Object[0]);
            }
        }

        return result;
    }

    public static boolean saveSelectedOrgsList(Context context, List<ECOrganizationData> list) {

        return saveOrgsList(context, list, "app_selected_orgs");
    }
    /**
     * The file is written and a missing org is added to the joined list before the field changes.
     * The event carries the previous org alongside the new one.
     */
    public static void setActiveOrg(final Context context, ECOrganizationData organization) {
        //If the organization is null, return here
        if (organization == null) {
            return;
        }
        ECOrganizationData oldOrg = activeOrg;
        saveActiveOrg(context, organization);

        // Try and update current list item if you can!
        if (!getAppOrgs(context).contains(organization)) {
            getAppOrgs(context).add(organization);
            saveSelectedOrgsList(context, getAppOrgs(context));
        }
        activeOrg = organization;
        // Runs with the new org before the change event is posted.
        ECLocaleManager.restrictLanguageIfNeeded(context, organization);
        ECOrganizationChangedEvent event = new ECOrganizationChangedEvent(organization);
        event.removed = true;
        event.previousOrganization = oldOrg;
        EventBus.getDefault().post(event);
    }

    /**
     * Merges a server list into the joined list: orgs already joined keep their stored
     * registration field values, orgs missing from the server list are dropped, and new ones are
     * appended. Example: joined [A,B,C] and server [D,B'] give toAdd [B',D], with B' holding B's
     * values; retainAll leaves [B], and the addOrganization loop ends with [B',D].
     */
    public static void setAppOrgs(final Context context, List<ECOrganizationData> orgList) {
        if (orgList == null) {
            orgList = new ArrayList<ECOrganizationData>();
        } else {
            // Copies the input so the removals below leave the caller's list untouched.
            orgList = new ArrayList<ECOrganizationData>(orgList);
        }
        List<ECOrganizationData> toAdd = new ArrayList<ECOrganizationData>();

        //keep registration field values of persisted orgs
        ECOrganizationData persistedOrg;
        ECOrganizationData eventOrg;
        // Iterates in joined order, so matched orgs keep their old relative order ahead of the new
        // ones.
        for (ECOrganizationData organization : getAppOrgs(context)) {
            int index = orgList.indexOf(organization);
            if (index >= 0) {
                persistedOrg = organization;
                eventOrg = orgList.get(index);
                eventOrg.copyRegistrationFieldValues(persistedOrg.registrationFields);
                toAdd.add(eventOrg);
                // Removing the match leaves only the new orgs in orgList for the append below.
                orgList.remove(index);
            }
        }
        toAdd.addAll(orgList);
        // Matching is by equals, so the old instances stay here until the loop below swaps them
        // for the new ones.
        getAppOrgs(context).retainAll(toAdd);
        saveSelectedOrgsList(context, appOrgs);

        // update list, then active org...
        int count = toAdd.size();
        for (int i = 0; i < count; i++) {
            // Each call moves its entry to the end, so after the loop the joined list has the
            // order of toAdd. Each call also posts an added event and may switch the active org.
            addOrganization(context, toAdd.get(i), false);
        }
        // Decide if active org should be the one we just got, previous active, or null (no active)
        ECOrganizationData activeOrg = getActiveOrg(context);
        // The active org is cleared when the list is empty or the active org is gone; then the
        // first entry becomes active if there is one.
        if (toAdd.isEmpty() || ((activeOrg != null) && !toAdd.contains(activeOrg))) {
            removeActiveOrg(context);
            if (!toAdd.isEmpty()) {
                setActiveOrg(context, toAdd.get(0));
            }
        }
    }

    /**
     * Keeps the given reference as the cache and persists it; an empty list deletes app_orgs.
     */
    public static void setAvailableAppOrgs(Context context, List<ECOrganizationData> list) {

        availableAppOrgs = list;
        saveFullOrgsList(context, list);
    }

    /**
     * A null or empty list means nothing is pending. If the first previously pending org now sits
     * in the joined list, it becomes active.
     */
    public static void setNotActivatedOrgs(Context context, List<ECOrganizationData> orgList) {

        // Determine which org to set active
        if (orgList == null || orgList.isEmpty()) {
            if (notActivatedOrgs != null && !notActivatedOrgs.isEmpty()
                    && getAppOrgs(context).contains(notActivatedOrgs.get(0))) {
                setActiveOrg(context, notActivatedOrgs.get(0));
            }
        }
        //update local lists
        if (orgList != null) {
            // A copy, so the caller's list and the cache don't share later changes.
            notActivatedOrgs = new ArrayList<ECOrganizationData>(orgList);
        } else {
            notActivatedOrgs = new ArrayList<ECOrganizationData>();
        }
        ECOrganizationNotActiveEvent event = new ECOrganizationNotActiveEvent(notActivatedOrgs);
        EventBus.getDefault().post(event);
    }
}
