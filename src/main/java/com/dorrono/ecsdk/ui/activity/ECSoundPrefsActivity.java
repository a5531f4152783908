/*
 * Lists a set of notification sounds built from resource arrays and stores the user's choice. A
 * row click moves the check mark to that row, saves the matching entry of SOUND_FILE_LIST under
 * "SOUND_PREF_STRING" in the "SOUND_PREF" preferences, and plays that file from the raw resources.
 * `getSoundPrefs` reads the stored value back, falling back to "notification" when nothing is
 * stored.
 */
package com.dorrono.ecsdk.ui.activity;

import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toolbar;

import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.adapters.ECSoundListAdapter;

public class ECSoundPrefsActivity extends ListActivity{

    /**
     * Parallel arrays filled by `setupSoundList` with the same index per row; only the names and
     * images are handed to the adapter.
     */
    protected String[] soundList;

    protected int[] soundIDList;

    protected Drawable[] soundImageList;

    ListView list;

    Ringtone ringtone;

    protected static final int defaultNotification = 0;
    protected static final int codeAlert = 1;
    protected static final int redAlert = 2;
    protected static final int slowAlert = 3;
    protected static final int spaceAlert = 4;
    protected static final int urgentAlert = 5;
    protected static final int fastbeep = 6;

    /**
     * Row view checked by the previous click; it is unchecked again even if it is no longer among
     * the visible children.
     */
    View currentChecked = null;

    public ECSoundPrefsActivity() {
        super();
    }

    @SuppressWarnings("unused")
    public void finish() {
        super.finish();
    }

    public String getSoundPrefs() {
        SharedPreferences prefs = getSharedPreferences("SOUND_PREF",
                Context.MODE_PRIVATE);

        return prefs.getString("SOUND_PREF_STRING", "notification");
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.soundprefs);
        list = this.getListView();

        Toolbar toolbar = findViewById(R.id.sounds_toolbar);

        setActionBar(toolbar);

        setupSoundList();
    }

    public void onListItemClick(ListView av, View v, int p, long id){
        super.onListItemClick(av,v,p,id);

        // Only the views currently attached to the list are visited, so every visible row loses
        // its check before the clicked one gains it.
        for( int i = 0; i < av.getChildCount(); i++){
            View cv = av.getChildAt(i);
            ((ECSoundListAdapter) getListAdapter()).unCheckedImage(cv);
        }

        if(currentChecked != null) {
            ((ECSoundListAdapter) getListAdapter()).unCheckedImage(currentChecked);
        }

        ((ECSoundListAdapter) getListAdapter()).checkedImage(v);

        // The position indexes the file list directly, so SOUND_FILE_LIST must be in the same
        // order as SOUND_LIST; for example, a click on the third row (p = 2) saves and plays
        // `soundURIs[2]`.
        String[] soundURIs = getResources().getStringArray(R.array.SOUND_FILE_LIST);

        saveSoundPrefs(soundURIs[p]);
        playSound(soundURIs[p]);

        currentChecked = v;
    }

    @SuppressWarnings("unused")
    public void playSound(String soundURL) {
        if (soundURL == null) {
            soundURL = "notification";
        }

        // Play the selected sound from the raw resources
        Uri notification = Uri.parse("android.resource://" + this.getPackageName() + "/raw/" + soundURL);

        if (notification == null) {
            notification = Uri.parse("android.resource://" + this.getPackageName() + "/raw/notification");
        }


        if (notification != null) {
            // Any sound still playing is stopped before the next one starts, so two never overlap.
            if(ringtone != null) {ringtone.stop();}

            ringtone = RingtoneManager.getRingtone(this, notification);

            if (ringtone != null) {
                // Plays on the notification stream, so the preview uses the notification volume.
                ringtone.setStreamType(AudioManager.STREAM_NOTIFICATION);
                ringtone.play();
            }
        }
    }

    public void saveSoundPrefs(String sound) {

        SharedPreferences prefs = getSharedPreferences("SOUND_PREF",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor ed = prefs.edit();

        ed.putString("SOUND_PREF_STRING", sound);
        // `commit()` writes synchronously; its success result is ignored.
        ed.commit();

    }

    public void setupSoundList() {
        TypedArray soundListImages = getResources().obtainTypedArray(R.array.SOUND_LIST_IMAGES);
        TypedArray soundListFunctions = getResources().obtainTypedArray(R.array.SOUND_LIST_FUNCTION);
        String[] soundListNames = getResources().getStringArray(R.array.SOUND_LIST);

//number of selections

        soundList = new String[7];

        // Every array holds seven slots, while the loop runs over the SOUND_LIST_FUNCTION length.
        // That array must have no more than seven entries, and the names and images arrays at
        // least as many, or an index exception is thrown.
        soundIDList = new int[7];

        soundImageList = new Drawable[7];

        // The TypedArrays are recycled after use.
        for (int i = 0; i < soundListFunctions.length(); i++) {
            soundList[i] = soundListNames[i];
            // An entry that is missing or cannot be read as an int becomes 0.
            soundIDList[i] = soundListFunctions.getInt(i, 0);
            soundImageList[i] = soundListImages.getDrawable(i);
        }
        soundListImages.recycle();
        soundListFunctions.recycle();

        ECSoundListAdapter soundAdapter = new ECSoundListAdapter(this, R.layout.row_sound_settings, soundList, soundImageList);
        setListAdapter(soundAdapter);

    }
}
