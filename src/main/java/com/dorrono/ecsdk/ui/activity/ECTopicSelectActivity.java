package com.dorrono.ecsdk.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.utils.ECPreferenceManager;

import java.util.HashMap;

/**
 * Topic selection step of onboarding; the "topics_complete" preference decides whether it acts as
 * onboarding or as a settings screen.
 */
public class ECTopicSelectActivity extends ECBaseActivity {
  private boolean onboardingComplete;

  @Override
  public void onBackPressed() {
    // The flag is read again here instead of using the cached field, so a value written while the
    // screen is open is honoured.
    if (ECPreferenceManager.getBoolean(this, "topics_complete", false)) {
      super.onBackPressed();
    } else {
      // Onboarding not complete: reset the onboarding progress and close.
      HashMap<String, Object> settings = new HashMap<>();
      // Both flags are cleared together so onboarding restarts from the profile step, not only
      // from topics.
      settings.put("topics_complete", false);
      settings.put("profile_complete", false);
      ECPreferenceManager.putMultiple(this, settings);
      this.finish();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_topic_select);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    // Read once at creation; the menu title and up navigation use this snapshot, not later
    // preference changes.
    onboardingComplete = ECPreferenceManager.getBoolean(this, "topics_complete", false);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_ectopics, menu);
    // The same menu item serves both cases, so its id stays action_topics_next even when titled
    // done.
    if (onboardingComplete) {
        // Onboarding is done, so show a done action instead of next.
        MenuItem action = menu.findItem(R.id.action_topics_next);
        action.setTitle(R.string.text_done);
    }

    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    int id = item.getItemId();

     if (id == android.R.id.home) {
      if (onboardingComplete) {
        // Onboarding done: navigate up to the parent activity.
        NavUtils.navigateUpFromSameTask(this);
      } else {
        // Onboarding still in progress: treat up as back.
        onBackPressed();
      }
       return true;
    }

    // Consumed with no action so the click does not fall through to the superclass.
    if (id == R.id.action_settings) {
      return true;
    }

    if (id == R.id.action_topics_next) {
      // Marking topics complete before finishing is what lets a later back press leave normally.
      ECPreferenceManager.putBoolean(this, "topics_complete", true);
      this.finish();
    }

    // Reached for the next or done item as well, after the activity has been told to finish.
    return super.onOptionsItemSelected(item);
  }
}
