/* Stand-in for the Google Analytics SDK's tracker, which this machine's registries do not serve: it
 * keeps the account it was started with and whether it runs, and sends nothing. */
package com.google.android.apps.analytics;

import android.content.Context;

public class GoogleAnalyticsTracker {
    private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

    private String accountId;
    private boolean running;

    public static GoogleAnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void start(String accountId, Context context) {
        this.accountId = accountId;
        this.running = true;
    }

    public void stop() {
        running = false;
    }

    public String getAccountId() {
        return accountId;
    }

    public boolean isRunning() {
        return running;
    }
}
