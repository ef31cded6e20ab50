/*
 * Turns telephony broadcasts into "phoneCallStateChange" JavaScript events whose payload is a
 * CallState ordinal. An outgoing-call broadcast sets mOutgoingFlag and reports OUTGOING_CALL; any
 * other broadcast reads the current state from TelephonyManager. Between broadcasts, mOutgoingFlag
 * and callover remember that a call was dialled or answered, so the next idle state is reported as
 * HANGUP instead of IDLE.
 */
package com.garrerex.telphone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class PhoneBroadcastReceiver extends BroadcastReceiver {

    private String TAG = "PhoneReceiver";

    /**
     * 去电标识
     * true,去电
     * false,非去电
     */
    private boolean mOutgoingFlag = false;

    /**
     * 是否接通过通话
     * true,已接通过
     * false,未接通过
     */
    private boolean callover = false;

    private ReactContext reactContext;


    /**
     * Events carry ordinal(), so JavaScript receives 0 to 4 in this declaration order; reordering
     * or inserting constants changes the numbers it sees.
     */
    public enum CallState {
        IDLE,           //空闲
        OUTGOING_CALL,  //拨号
        RINGING,        //响铃
        OFFHOOK,        //通话
        HANGUP          //结束
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // 如果是去电（拨出）
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            mOutgoingFlag = true; // 标识当前是去电
            sendPhoneCallStateEvent(CallState.OUTGOING_CALL.ordinal());
        }
        // 电话状态变化
        else {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager == null) {
                return;
            }
            switch (manager.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING:
                    // 电话状态为响铃
                    sendPhoneCallStateEvent(CallState.RINGING.ordinal());
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    // 如果是去电或通话接通过，则为挂断
                    if (mOutgoingFlag || callover) {
                        sendPhoneCallStateEvent(CallState.HANGUP.ordinal());
                        mOutgoingFlag = false;
                        callover = false;
                    } else {
                        sendPhoneCallStateEvent(CallState.IDLE.ordinal());
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // 通话已接通
                    callover = true;
                    sendPhoneCallStateEvent(CallState.OFFHOOK.ordinal());
                    break;
            }
        }
    }


    public void setReactContext(ReactContext context) {
        this.reactContext = context;
    }


    private void sendPhoneCallStateEvent(int state) {
        // Events are dropped silently until setReactContext has supplied a context.
        if (this.reactContext == null) {
            return;
        }
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("phoneCallStateChange", state);
    }
}
