/*
 * Exposes to JavaScript, as the native module DLCallCenterManager, methods that start and stop
 * listening for call broadcasts. Registration creates one PhoneBroadcastReceiver bound to the
 * React context, which turns outgoing-call and phone-state broadcasts into JavaScript events. The
 * field doubles as the registered marker, so repeat registrations do nothing until unregistration
 * clears it.
 */
package com.garrerex.telphone;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class DLCallCenterManager extends ReactContextBaseJavaModule {

    private PhoneBroadcastReceiver phoneBroadcastReceiver;

    public DLCallCenterManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "DLCallCenterManager";
    }

    @ReactMethod
    public void registerCallStateListener() {
        // Without a foreground activity the request is dropped, not queued, in both register and
        // unregister.
        Activity currentActivity = getReactApplicationContext().getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        if (phoneBroadcastReceiver == null) {
            phoneBroadcastReceiver = new PhoneBroadcastReceiver();
            phoneBroadcastReceiver.setReactContext(getReactApplicationContext());
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
            filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            // The receiver is registered on the application context, so any later activity can
            // unregister it and no activity is held.
            currentActivity.getApplicationContext().registerReceiver(phoneBroadcastReceiver, filter);
        }
    }

    @ReactMethod
    public void unregisterCallStateListener() {
        Activity currentActivity = getReactApplicationContext().getCurrentActivity();
        if (currentActivity == null || phoneBroadcastReceiver == null) {
            return;
        }
        try {
            currentActivity.getApplicationContext().unregisterReceiver(phoneBroadcastReceiver);
            // The field is cleared only after a successful unregister; if the unregister throws,
            // the trace is printed and the receiver reference is kept.
            phoneBroadcastReceiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
