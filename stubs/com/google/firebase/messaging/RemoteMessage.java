/*
 * Stand-in for Firebase Cloud Messaging's message (not served here), read from the bundle a push
 * delivers: "gcm.n.*" keys make the notification part, the other keys the data payload.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) { this.bundle = bundle; }

    public Map<String, String> getData() {
        Map<String, String> data = new LinkedHashMap<>();
        for (String key : bundle.keySet()) {
            // Firebase also drops the message_type and collapse_key keys and keeps only String
            // values; this stub keeps both and turns any non-null value into text.
            if (!key.startsWith("gcm.") && !key.startsWith("google.") && !key.equals("from")) {
                Object value = bundle.get(key);
                if (value != null) data.put(key, value.toString());
            }
        }
        return Collections.unmodifiableMap(data);
    }

    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith("gcm.n.")) return new Notification(bundle);
        }
        return null;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String tag;

        Notification(Bundle bundle) {
            title = bundle.getString("gcm.n.title");
            body = bundle.getString("gcm.n.body");
            tag = bundle.getString("gcm.n.tag");
        }

        public String getTitle() { return title; }

        public String getBody() { return body; }

        public String getTag() { return tag; }
    }
}
