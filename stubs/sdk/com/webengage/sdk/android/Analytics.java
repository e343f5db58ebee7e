// Stand-in for the WebEngage SDK's Analytics (not served), for local runs and tests: tracked
// events are kept in memory, in order, and can be read back.
package com.webengage.sdk.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Analytics {
    /** One tracked event: its name and a copy of its attributes. */
    public static final class Event {
        public final String name;
        public final Map<String, Object> attributes;

        Event(String name, Map<String, Object> attributes) {
            this.name = name;
            this.attributes = attributes;
        }

        @Override
        public String toString() {
            return name + " " + attributes;
        }
    }

    private final List<Event> events = new ArrayList<>();

    public synchronized void track(String eventName, Map<String, ? extends Object> attributes) {
        Map<String, Object> copy = new HashMap<>();
        if (attributes != null) {
            copy.putAll(attributes);
        }
        events.add(new Event(eventName, Collections.unmodifiableMap(copy)));
    }

    void trackSystem(String eventName, String variationId) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("id", variationId);
        track(eventName, attributes);
    }

    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }
}
