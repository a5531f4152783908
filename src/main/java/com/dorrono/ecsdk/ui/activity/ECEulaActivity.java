/*
 * Shows the license agreement in a scrolling text view with clickable web and email links, built
 * from header, body and footer strings plus privacy-policy text.
 */
package com.dorrono.ecsdk.ui.activity;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorrono.ecsdk.ui.R;

public class ECEulaActivity extends ECBaseActivity
{
    boolean onboardingComplete = false;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eula);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView tTxt = (TextView)findViewById(R.id.eulaDisclaimer);
        tTxt.setMovementMethod(LinkMovementMethod.getInstance());
        // The link mask must be set before setText, because links are found when the text is set.
        tTxt.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
        tTxt.setLinksClickable(true);
        // Parts are joined by blank lines; the footer, a company name, the privacy label and the
        // displayed privacy URL end the text.
        String txt = getString(R.string.eula_header) + "\n\n" + getString(R.string.eula_text) + "\n\n" + getString(R.string.eula_footer) + " Acme " + getResources().getString(R.string.privacy) + ": " + getResources().getString(R.string.privacy_url_display);
        tTxt.setText(txt);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.eula, menu);
        // Returning true shows the inflated eula menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // The settings item is consumed without doing anything.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
