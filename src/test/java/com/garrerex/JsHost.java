package com.garrerex;

import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactDelegate;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.facebook.react.shell.MainReactPackage;
import com.garrerex.wxapi.WXEntryActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part, as JavaScript and the phone play it under Robolectric: the started
 * MainApplication, MainActivity resumed in a ReactApplicationContext whose bridge records each
 * event sent to JavaScript, and the modules that MainApplication's packages make.
 */
public class JsHost {

    public final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    public final MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
    public final ReactApplicationContext context = new ReactApplicationContext(app);
    public final List<Object[]> events = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, NativeModule> modules = new HashMap<>();

    public JsHost() throws Exception {
        CatalystInstance catalyst = mock(CatalystInstance.class, RETURNS_DEEP_STUBS);
        RCTDeviceEventEmitter emitter = (name, data) -> events.add(new Object[]{name, data});
        doReturn(emitter).when(catalyst).getJSModule(RCTDeviceEventEmitter.class);
        context.initializeWithInstance(catalyst);
        context.onHostResume(activity);
        // MainActivity.onCreate would give its delegate a ReactDelegate and start the JS runtime,
        // whose native libraries the JVM can't load: give it the ReactDelegate alone.
        Field activityDelegate = ReactActivity.class.getDeclaredField("mDelegate");
        Field reactDelegate = ReactActivityDelegate.class.getDeclaredField("mReactDelegate");
        activityDelegate.setAccessible(true);
        reactDelegate.setAccessible(true);
        reactDelegate.set(activityDelegate.get(activity), new ReactDelegate(activity, app.getReactNativeHost(), "garrerex", null));
        Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
        getPackages.setAccessible(true);
        for (Object reactPackage : (List<?>) getPackages.invoke(app.getReactNativeHost())) {
            if (!(reactPackage instanceof MainReactPackage)) {
                for (NativeModule module : ((ReactPackage) reactPackage).createNativeModules(context)) {
                    modules.put(module.getName(), module);
                }
            }
        }
    }

    /**
     * Calls a module's @ReactMethod as JavaScript does: the arguments in order, and a Callback for
     * each Callback parameter. The returned list gets each callback's answer when it comes.
     */
    public List<Object[]> call(String module, String method, Object... args) throws Exception {
        List<Object[]> answers = Collections.synchronizedList(new ArrayList<>());
        NativeModule target = modules.get(module);
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(ReactMethod.class)) {
                Class<?>[] types = m.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0, next = 0; i < types.length; i++) {
                    if (types[i] == Callback.class) {
                        values[i] = (Callback) answer -> answers.add(answer);
                    } else {
                        Object arg = args[next++];
                        values[i] = types[i] == int.class ? ((Number) arg).intValue() : arg;
                    }
                }
                m.invoke(target, values);
                return answers;
            }
        }
        throw new NoSuchMethodException(module + "." + method);
    }

    /** Waits up to five seconds for an answer from another thread. */
    public static Object[] firstAnswer(List<Object[]> answers) throws InterruptedException {
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            Thread.sleep(10);
        }
        return answers.isEmpty() ? null : answers.get(0);
    }

    public void install(String appPackage) {
        PackageInfo info = new PackageInfo();
        info.packageName = appPackage;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** A phone broadcast: outgoing, or the call state ringing, offhook or idle. */
    public void deliver(String broadcast) {
        if (broadcast.equals("outgoing")) {
            app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL));
        } else {
            int state = broadcast.equals("ringing") ? TelephonyManager.CALL_STATE_RINGING
                    : broadcast.equals("offhook") ? TelephonyManager.CALL_STATE_OFFHOOK : TelephonyManager.CALL_STATE_IDLE;
            shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The platform app's answer to the share it was handed (ok, cancel or error): WeChat starts
     * WXEntryActivity with its errCode, the others return a result to MainActivity.
     *
     * @return the intent the app was handed, or null when nothing was shared
     */
    public Intent answerShare(String answer) {
        ShadowActivity.IntentForResult shared = shadowOf(activity).getNextStartedActivityForResult();
        if (shared == null) {
            return null;
        }
        if (shared.intent.getPackage().equals("com.tencent.mm")) {
            Intent wx = new Intent(app, WXEntryActivity.class)
                    .putExtra(WXCallbackActivity.EXTRA_ERR_CODE, answer.equals("ok") ? 0 : answer.equals("cancel") ? -2 : -1);
            Robolectric.buildActivity(WXEntryActivity.class, wx).create();
        } else {
            int result = answer.equals("ok") ? Activity.RESULT_OK : answer.equals("cancel") ? Activity.RESULT_CANCELED : Activity.RESULT_FIRST_USER;
            activity.onActivityResult(UMShareAPI.REQUEST_CODE, result, null);
        }
        return shared.intent;
    }
}
