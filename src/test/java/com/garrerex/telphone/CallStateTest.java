/*
 * Drives DLCallCenterManager through JsHost. Phone broadcasts become phoneCallStateChange events
 * that carry a numeric state, and after unregistering no events are sent.
 */
package com.garrerex.telphone;

import static org.junit.Assert.assertEquals;

import com.garrerex.JsHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallStateTest {

    /**
     * Clears the recorded events and delivers each broadcast in order. It then returns every
     * event's data, asserting that each event is named phoneCallStateChange.
     */
    private static List<Object> states(JsHost host, String... broadcasts) {
        host.events.clear();
        for (String broadcast : broadcasts) {
            host.deliver(broadcast);
        }
        List<Object> states = new ArrayList<>();
        for (Object[] event : host.events) {
            assertEquals("phoneCallStateChange", event[0]);
            states.add(event[1]);
        }
        return states;
    }

    @Test
    public void broadcastsBecomeCallStateEventsUntilUnregistered() throws Exception {
        JsHost host = new JsHost();
        host.call("DLCallCenterManager", "registerCallStateListener");
        // Registering twice still gives one event per broadcast, as the lists below show.
        host.call("DLCallCenterManager", "registerCallStateListener");
        // Outgoing then idle gives 1 then 4. Ringing, offhook and idle give 2, 3 and 4. An idle
        // with no call since the last idle gives 0.
        assertEquals(List.of(1, 4), states(host, "outgoing", "idle"));
        assertEquals(List.of(2, 3, 4), states(host, "ringing", "offhook", "idle"));
        assertEquals(List.of(0), states(host, "idle"));
        host.call("DLCallCenterManager", "unregisterCallStateListener");
        assertEquals(List.of(), states(host, "ringing", "idle"));
    }
}
