/*
 * Shows the welcome layout and closes when the user starts. The powered-by banner, reached through
 * a static entry point, opens the "powered" page through openBrowser, tagged with the active
 * organization's type.
 */
package com.dorrono.ecsdk.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.utility.ECUIUtils;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;

public class ECWelcomeActivity extends ECBaseActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_ecwelcome);

    findViewById(R.id.jump_powered_container_rl).setOnClickListener(button -> onPoweredByClick(this, button));
    // A resource flag decides whether the banner is shown at all; when it is false the banner is
    // removed from layout.
    if (!getResources().getBoolean(R.bool.jump_powered_at_bottom))  {
      findViewById(R.id.jump_powered_container_rl).setVisibility(View.GONE);
    }


    // INVISIBLE hides the selected-organization area but, unlike GONE, keeps its layout space.
    findViewById(R.id.jump_selected_org_container).setVisibility(View.INVISIBLE);
  }

  /**
   * Static entry point used by the powered-by banner's click listener.
   */
  public static void onPoweredByClick(ECWelcomeActivity activity, View button) {
    activity.handlePoweredByClick(button);
  }
  private void handlePoweredByClick(View view) {
    openPoweredByLink(view);
  }
  public void openPoweredByLink(View view) {
    ECOrganizationData org = ECOrganizationHelper.getActiveOrg(this);
    // With no active organization the type stays null and is passed on as is.
    String orgType = null;
    if (org != null) {
      orgType = org.orgType;
    }

    ECUIUtils.openBrowser(this, "powered", orgType);
  }
  public void startUsingAction(View view) {
    this.finish();
  }

}
