/*
 * Plain callback interface whose accept method receives a DataEvent.
 */
package com.zalririx.sdk.internal.services.idle;

import com.zalririx.sdk.internal.domains.DataEvent;

public interface IdleDataListener {
    void accept(DataEvent dataEvent);
}
