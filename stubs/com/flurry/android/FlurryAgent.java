/* Stand-in for the Flurry analytics SDK, which this machine's registries do not serve: it keeps the
 * open session's API key and the events logged, and sends nothing. */
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FlurryAgent {
    private static String sessionApiKey;
    private static final List<String> events = new ArrayList<String>();

    public static void onStartSession(Context context, String apiKey) {
        sessionApiKey = apiKey;
    }

    public static void onEndSession(Context context) {
        sessionApiKey = null;
    }

    public static void logEvent(String event) {
        events.add(event);
    }

    /** The API key of the open session, or null when none is open. */
    public static String getSessionApiKey() {
        return sessionApiKey;
    }

    public static List<String> getLoggedEvents() {
        return events;
    }
}
