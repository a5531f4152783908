/*
 * Handles the outcome of a redirect-following request for an owning DashboardFragment2. An error
 * goes straight to DashboardFragment2.finishRedirect. A response yields a final URL from its
 * redirect list, and the owner's state for that URL decides between finishing with the response's
 * redirectUrl and failing with an "Invalid response" error. Either way, every redirect hop other
 * than the final URL is first appended to the owner's endpoints.
 */
package com.fyber.inneractive.sdk.click;

import android.text.TextUtils;

import com.fyber.inneractive.sdk.network.NetworkResultListener;
import com.cytadex.app.mot.purchase.ListUtils;

import java.util.ArrayList;

public final class RedirectResponseCallback implements NetworkResultListener {
   public final DashboardFragment2 owner;
   public final String url;
   public final String hostName;


   public RedirectResponseCallback(DashboardFragment2 owner, String url, String hostName) {
      this.owner = owner;
      this.url = url;
      this.hostName = hostName;
   }

   @Override
   public final void onResult(Object result, Exception error, boolean fromCache) {
      EventFragment response = (EventFragment) result;
      // A cancelled owner ignores the result, and with no error and a null response nothing
      // happens either.
      if(!this.owner.cancelled) {
         if(error != null) {
            DashboardFragment2.finishRedirect(this.owner, (String)null, this.url, this.hostName, error);
         } else if(response != null) {
            String finalUrl = this.url;
            // With fewer than two redirects, the requested url is kept as the final URL.
            if(response.redirects.size() > 1) {
               finalUrl = (String) ListUtils.elementFromEnd(1, response.redirects);
            }

            FullTransitStopRepository state = this.owner.getState(finalUrl);
            // Hops are marked internal only on this path, which needs a missing or FAILED state
            // and a non-empty redirectUrl.
            if((state == null || state.status == ContentUiState.FAILED) && !TextUtils.isEmpty(response.redirectUrl)) {
               this.addRedirectEndpoints(this.owner, response, finalUrl, true);
               DashboardFragment2.finishRedirect(this.owner, response.redirectUrl, finalUrl, this.hostName, (Exception)null);
            } else {
               this.addRedirectEndpoints(this.owner, response, finalUrl, false);
               // Ensures the owner has at least one endpoint before failing, for example when
               // every hop equals the final URL.
               if(this.owner.endpoints.size() == 0) {
                  this.owner.endpoints.add(new Endpoint(finalUrl, false, ContentUiState.INTERNAL_REDIRECT, (Exception)null));
               }

               this.owner.fail(DashboardFragment2.createError(finalUrl, "followRedirects", "Invalid response"));
            }
         }
      }

   }

   // Records every redirect hop other than the final URL as an endpoint of the owner.
   private void addRedirectEndpoints(DashboardFragment2 owner, EventFragment response, String finalUrl, boolean internal) {
      for(String redirect : (ArrayList<String>) response.redirects) {
         if(!TextUtils.equals(redirect, finalUrl)) {
            owner.endpoints.add(new Endpoint(redirect, internal, ContentUiState.INTERNAL_REDIRECT, (Exception)null));
         }
      }

   }
}
