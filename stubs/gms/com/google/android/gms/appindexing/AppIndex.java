// 替身 (stand-in): Google Play services is not served; a plain stand-in with only the members the app calls, doing nothing.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {
    public static final Object API = new Object();
    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    public static class AppIndexApi {
        public void start(GoogleApiClient client, Action action) { }
        public void end(GoogleApiClient client, Action action) { }
    }
}
