/*
 * Lists alert sound choices, each with a label, and marks the one saved in shared preferences by
 * showing that row's icon and hiding the icon on every other row. The saved value is compared with
 * the SOUND_FILE_LIST string array by index, so the order of that array must match the order of
 * the labels.
 */
package com.dorrono.ecsdk.ui.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrono.ecsdk.ui.R;

import java.util.Arrays;

public class ECSoundListAdapter extends ArrayAdapter<String> {

    /**
     * The preference file and key that hold the chosen sound name.
     */
    public static final String PREFS_NAME = "SOUND_PREF";
    public static final String PREFS_KEY = "SOUND_PREF_STRING";

    public View uncheckImage = null;
    private String[] textItems;
    private Drawable[] imageItems;
    private ImageView rowIcon;
    private TextView rowText;


    /**
     * textItems and imageItems are read by the same position, so imageItems needs at least as many
     * entries as textItems.
     */
    public ECSoundListAdapter(Context context, int textViewResourceId, String[] textItems, Drawable[] imageItems) {
        super(context, textViewResourceId, textItems);
        this.textItems = textItems;
        this.imageItems = imageItems;
    }

    @Override
    public int getCount() {
        // The row count comes from the label array only.
        return textItems.length;
    }

    @Override
    public String getItem(int position) {
        return textItems[position];

    }

    public  Drawable getImageItem(int position){
        return imageItems[position];
    }

    /**
     * Get sound Preference
     *
     * @return return sound preference to use for alerts
     */
    public String getSoundPrefs(){
        //pull sound settings from preferences manager, default to notification sound
        SharedPreferences settings = getContext().getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        // Falls back to "notification" when nothing has been saved.
        return settings.getString(PREFS_KEY, "notification");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowview = convertView;
        // Inflates a new row only when there is no recycled view to reuse; every row is reset
        // below, whichever way it was obtained.
        if (rowview == null) {
            // Inflate the view since it does not exist
            rowview = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.row_sound_settings, parent, false);

        }


        // The preference holds a sound file name, so its index in this array picks the checked
        // row; if the name is missing, indexOf gives -1 and no row is checked.
        String[] soundArray = getContext().getResources().getStringArray(R.array.SOUND_FILE_LIST);
        String soundPrefs = getSoundPrefs();
        //check if position is found in sound preferences, if found check it
        if (position == Arrays.asList(soundArray).indexOf(soundPrefs)){
           checkedImage(rowview);
        } else {
           unCheckedImage(rowview);
        }


        // Get current selection item
        String rowItem = getItem(position);

        // Get current selection icon
        Drawable rowImage = getImageItem(position);

        // Get icon
        rowIcon = (ImageView) rowview.findViewById(R.id.sound_list_Img);

        // Get text view
        rowText =(TextView) rowview.findViewById(R.id.sound_list_tv);
        rowText.setText(rowItem);

        return rowview;
    }

    /**
     * Changes only an INVISIBLE icon, so an icon that is GONE stays hidden.
     */
    public void checkedImage(View view){
        ImageView imageView = (ImageView)view.findViewById(R.id.sound_list_Img);

        if(imageView.getVisibility() == View.INVISIBLE){
            imageView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Uses INVISIBLE rather than GONE so that the row keeps the icon's space and the labels stay
     * aligned.
     */
    public void unCheckedImage(View view){
        ImageView imageView = (ImageView)view.findViewById(R.id.sound_list_Img);

        if(imageView.getVisibility() == View.VISIBLE){
            imageView.setVisibility(View.INVISIBLE);
        }

    }
}
