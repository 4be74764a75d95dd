// Stand-in for Umeng analytics' MobclickAgent: events are accepted and kept in memory; nothing is
// sent anywhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /** One recorded event: its id and its attributes (empty for plain events). */
    public static class Event {
        public final String id;
        public final Map<String, Object> attributes;

        Event(String id, Map<String, ?> attributes) {
            this.id = id;
            this.attributes = attributes == null
                    ? new HashMap<String, Object>() : new HashMap<String, Object>(attributes);
        }

        @Override
        public String toString() {
            return id + attributes;
        }
    }

    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<Event>());

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(new Event(eventId, null));
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        EVENTS.add(new Event(eventId, attributes));
    }

    public static void onEventObject(Context context, String eventId, Map<String, ?> attributes) {
        EVENTS.add(new Event(eventId, attributes));
    }

    /** The events recorded so far, oldest first. */
    public static List<Event> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<Event>(EVENTS);
        }
    }
}
