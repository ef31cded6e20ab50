package com.garrerex;

import android.content.Intent;

import com.facebook.react.ReactActivity;
import com.umeng.socialize.UMShareAPI;

public class MainActivity extends ReactActivity {

    /**
     * The name under which the JavaScript side registers its root component.
     */
    @Override
    protected String getMainComponentName() {
        return "garrerex";
    }

    /**
     * Share answers from QQ and Weibo come back here and go on to the waiting share callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
