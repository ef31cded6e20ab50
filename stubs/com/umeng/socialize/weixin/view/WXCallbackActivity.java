/*
 * Stand-in for the Umeng share SDK's WeChat callback screen: WeChat starts the app's
 * WXEntryActivity with its answer, which goes on to the waiting share.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;

public class WXCallbackActivity extends Activity {

    /** The extra in which WeChat puts its answer's errCode. */
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        UMShareAPI.get(this).onWeChatResult(intent.getIntExtra(EXTRA_ERR_CODE, -1));
        finish();
    }
}
