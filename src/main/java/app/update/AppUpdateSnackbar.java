/*
 * Drives an app update prompt through a snackbar whose text and action depend on installStatus.
 * register clears state, adds a success callback to the task from appUpdateManager.d() and
 * attaches installListener, and unregister detaches it and clears state again.
 * InstallStateListener writes installStatus and then passes isUpdateReady() to updateSnackbar.
 * isUpdateReady and completeUpdate make the same checks on installStatus and appUpdateInfo, so the
 * action only proceeds in the cases the ready check accepts.
 */
package app.update;

import app.clicks.TaggedCallback;
import app.core.AttrRes;
import app.core.StringIds;
import app.dispatch.ClickDispatcher;
import app.util.ThemeAttrUtils;

import android.content.IntentSender;
import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.annotation.NonNull;

import snackbar.BaseSnackbarController;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.b_2;
import com.google.android.play.core.appupdate.c_2;
import com.google.android.play.core.appupdate.q_2;
import com.cytadex.CytadexActivity;
import com.cytadex.app.home.HomeActivity;

/**
 * Snackbar controller that offers an available app update, or the installation
 * of an update once its install status is 11, with the matching text and action.
 */
public final class AppUpdateSnackbar extends BaseSnackbarController {
    @NonNull
    public final b_2 appUpdateManager;

    @NonNull
    public final InstallStateListener installListener;
    public com.google.android.play.core.appupdate.a_2 appUpdateInfo;
    /**
     * Starts at 0 after construction, register and unregister; 11 is the only value that selects
     * the install text, and the other paths continue only when it is 0.
     */
    public int installStatus;

    {
        // The initializer runs before the constructor body, so installListener exists before
        // register can attach it.
        installListener = new InstallStateListener(this);
        appUpdateInfo = null;
        installStatus = 0;
    }

    public AppUpdateSnackbar(@NonNull HomeActivity home){
        super(home);
        appUpdateManager = c_2.a(home);
    }

    @Override
    public final void configureSnackbar(@NonNull Snackbar snackbar, @NonNull ClickDispatcher clicks){
        snackbar.k = 10000;

        int colorPrimaryAttr = AttrRes.colorPrimary;

        CytadexActivity home = activity;
        // Resolving the attribute through the activity makes the tint follow its current theme,
        // and valueOf applies that one colour to every state.
        ColorStateList background = ColorStateList.valueOf(ThemeAttrUtils.resolveTypedValue(home, colorPrimaryAttr).data);

        BaseTransientBottomBar.h_2 backgroundTint = snackbar.i;
        backgroundTint.setBackgroundTintList(background);

        int colorOnPrimaryAttr = AttrRes.colorOnPrimary;
        int onPrimaryColor = ThemeAttrUtils.resolveTypedValue(home,colorOnPrimaryAttr).data;

        // Child 0 of the snackbar view is cast to SnackbarContentLayout to reach its message and
        // action views, which both get colorOnPrimary to stand out against the colorPrimary
        // background.
        TextView message = ((com.google.android.material.snackbar.SnackbarContentLayout)backgroundTint.getChildAt(0)).getMessageView();
        message.setTextColor(onPrimaryColor);

        onPrimaryColor = ThemeAttrUtils.resolveTypedValue(home,colorOnPrimaryAttr).data;

        message = ((SnackbarContentLayout)backgroundTint.getChildAt(0)).getActionView();
        message.setTextColor(onPrimaryColor);

        // Status 11 shows the install message and action; every other value, including 0, shows
        // the upgrade-available pair.
        if(installStatus == 11) {
            snackbar.m(StringIds.upgrade_install_message);
            snackbar.k(StringIds.action_install,clicks);
        }else {
            snackbar.m(StringIds.upgrade_available_message);
            snackbar.k(StringIds.action_upgrade, clicks);
        }
    }
    @Override
    @NonNull
    public final String getSnackbarTag(){
        // The tag and the id return the same string.
        return "new_app_version_available";
    }


    @Override
    public final @NonNull String getSnackbarId(){
        return "new_app_version_available";
    }

    @Override
    public final boolean isUpdateReady(){
        // Returns false with no info and true whenever status is 11. Otherwise it returns true
        // only when status is 0, appUpdateInfo.a is 2 and appUpdateInfo.a(new q_2(0)) is non-null.
        // For example, status 2 with info present gives false.
        if(appUpdateInfo != null){
            if(installStatus != 11){
                if(appUpdateInfo != null && installStatus == 0 && appUpdateInfo.a == 2){
                    byte flagsType;
                    if((flagsType = (byte) 0x01 | (byte) 0x02) != 0x03){
                        StringBuilder flagsSb;
                        (flagsSb = new StringBuilder()).append((flagsType & 0x01) == 0 ?" appUpdateType" : "");
                        flagsSb.append((flagsType & 0x02) == 0 ?" allowAssetPackDeletion" : "");

                        throw new IllegalStateException("Missing required properties:" + flagsSb.toString());
                    }
                    return appUpdateInfo.a(new q_2(0)) != null;
                }
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void completeUpdate(){
        // The superclass work runs first, before either branch.
        super.completeUpdate();
        if(appUpdateInfo != null){
            if(installStatus == 11){
                // With status 11, only appUpdateManager.b() is called, and the snackbar is not
                // refreshed here.
                appUpdateManager.b();
            }else{
                // These are the same status-0 conditions as isUpdateReady, so the call below
                // happens only where that check would return true.
                if(appUpdateInfo != null && installStatus == 0 && appUpdateInfo.a == 2){
                    byte flagsType;
                    if((flagsType = (byte) 0x01 | (byte) 0x02) != 0x03){
                        StringBuilder flagsSb;
                        (flagsSb = new StringBuilder()).append((flagsType & 0x01) == 0 ?" appUpdateType" : "");
                        flagsSb.append((flagsType & 0x02) == 0 ?" allowAssetPackDeletion" : "");

                        throw new IllegalStateException("Missing required properties:" + flagsSb.toString());
                    }
                    if(appUpdateInfo.a(new q_2(0)) != null){
                        boolean updateState;
                        try{
                            updateState = appUpdateManager.f(appUpdateInfo,activity);
                        }catch(IntentSender.SendIntentException e){
                            updateState = false;
                        }
                        if(updateState){
                            // Only a true result from the call passes false to updateSnackbar.
                            updateSnackbar(false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void register() {
        // Clearing both fields before subscribing makes isUpdateReady return false until new info
        // is set.
        appUpdateInfo = null;
        installStatus = 0;
        appUpdateManager.d().addOnSuccessListener(new TaggedCallback(this,4));
        appUpdateManager.c(installListener);
    }
    @Override
    public final void unregister(){
        // The listener is detached first, and then both fields go back to the state that register
        // also starts from.
        appUpdateManager.a(installListener);
        appUpdateInfo = null;
        installStatus = 0;
    }
}
