/*
 * Keeps GPS running through ECUISDK for as long as this service lives, and marks the app as
 * running. GPS is started on create, on every start command and on every bind. While the service
 * exists, a screen receiver stops GPS when the screen turns off and starts it again when it turns
 * on. onDestroy stops GPS, removes the receiver and clears the running flag.
 */
package com.dorrono.ecsdk.ui.location;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;

import com.dorrono.ecsdk.ui.ECUISDK;

import logging.Log2;

public class ECLocationService extends Service {
    private Messenger messenger;
    private BroadcastReceiver screenoffReceiver;
    public ECLocationService() {
    }

    /** Receives the messages of bound clients; none is defined, so each gets the default handling. */
    static class IncomingHandler extends Handler {
        IncomingHandler(Looper looper) {
            super(looper);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {

        ECUISDK.startGPS();

        // The messenger is created in onCreate, which runs before any bind, so the binder is
        // available here.
        return messenger.getBinder();
    }

    @Override
    public void onCreate() {

        messenger = new Messenger(new IncomingHandler(Looper.getMainLooper()));
        ECUISDK.appRunning = true;
        ECUISDK.startGPS();

        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        // Screen broadcasts only reach receivers registered at runtime, so the receiver is
        // registered in onCreate and unregistered in onDestroy.
        screenoffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)){
                    ECUISDK.stopGPS();
                }else if(intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                    ECUISDK.startGPS();
                }
            }
        };

        registerReceiver(screenoffReceiver, filter);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log2.logger.d("Received start id " + startId + ": " + intent);
        // We want this service to continue running until it is explicitly
        // stopped, so return sticky.

        ECUISDK.startGPS();

        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {

        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        messenger = null;
        // GPS is stopped before the receiver is removed, so a screen-on broadcast at that moment
        // can still start it again.
        ECUISDK.stopGPS();
        unregisterReceiver(screenoffReceiver);
        ECUISDK.appRunning = false;
        super.onDestroy();
    }

}
