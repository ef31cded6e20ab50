package com.garrerex;

import android.content.Intent;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The start: boots MainApplication, calls one native module method as JavaScript does, plays the
 * rest of the host, and prints what comes back. Left out of the plain test run; README.md shows
 * how to start it.
 * <pre>
 * -Dcall=Module.method       the module's JavaScript name and the @ReactMethod
 * -Dargs='[...]'             its arguments as a JSON array, Callbacks left out
 * -Dinstalled=pkg,pkg        apps installed on the device
 * -Dbroadcasts=outgoing,...  phone broadcasts after the call: outgoing, ringing, offhook, idle
 * -Danswer=ok|cancel|error   the share platform app's answer
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImagesMedia.class)
public class StartExample {

    private static String[] list(String property) {
        String value = System.getProperty(property, "");
        return value.isEmpty() ? new String[0] : value.split(",");
    }

    @Test
    public void start() throws Exception {
        JsHost host = new JsHost();
        for (String app : list("installed")) {
            host.install(app);
        }
        String[] call = System.getProperty("call", "").split("\\.");
        List<Object> args = JSON.parseArray(System.getProperty("args", "[]"));
        List<Object[]> answers = host.call(call[0], call[1], args.toArray());
        for (String broadcast : list("broadcasts")) {
            host.deliver(broadcast);
        }
        if (System.getProperty("answer") != null) {
            Intent shared = host.answerShare(System.getProperty("answer"));
            System.out.println("handed to the app: " + (shared == null ? "nothing" : shared + " " + shared.getExtras()));
        }
        for (Object[] event : host.events) {
            System.out.println("event to JS: " + event[0] + " " + event[1]);
        }
        Object[] answer = JsHost.firstAnswer(answers);
        System.out.println("callback: " + (answer == null ? "none" : JSON.toJSONString(answer)));
    }
}
