/*
 * Supplies the app's React Native host and, when the process starts, sets up buyer notifications
 * and the chat session helper before any activity runs. The host's package list holds
 * MainReactPackage and the call-center, QR scan and Umeng share packages. MainActivity's React
 * delegate and the JsHost test harness read that list through getReactNativeHost.
 */
package com.garrerex;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.garrerex.notification.BuyerNotificationHelper;
import com.garrerex.telphone.DLCallCenterManagerPackage;
import com.netease.nim.uikit.ralvevia.session.SessionHelper;
import com.ralvevia.umengshare.DLShareByUmengManagerPackage;
import com.tt.ecoolscan.rn.ScanModulePackage;

import java.util.Arrays;
import java.util.List;

/**
 * The React Native host with the project's native modules. ReactInstanceManager loads the native
 * libraries itself, so no SoLoader.init here.
 */
public class MainApplication extends Application implements ReactApplication {

    /**
     * One host is made with the application, and each getReactNativeHost call returns that same
     * host.
     */
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // With developer support off, the JavaScript bundle is loaded as it was packaged, not
            // from a development server.
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // Each package's createNativeModules gives the modules that JavaScript can call.
            // JsHost skips MainReactPackage and registers the other modules by name.
            return Arrays.<ReactPackage>asList(
                    new MainReactPackage(),
                    new DLCallCenterManagerPackage(),
                    new ScanModulePackage(),
                    new DLShareByUmengManagerPackage());
        }

        @Override
        protected String getJSMainModuleName() {
            return "index";
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs in onCreate, so the "chat" channel already exists when
        // BuyerNotificationHelperTest looks for it, and that test never calls init itself.
        BuyerNotificationHelper.getInstance().init(this);
        // This registers the custom attachment view holders and the common team customization.
        // SessionHelperTest checks both on the started app.
        SessionHelper.init();
    }
}
