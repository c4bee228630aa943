// 替身 (stand-in): Google Play services is not served; a plain stand-in with only the members the app calls, doing nothing.
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Thing {
    public static class Builder {
        public Builder setName(String name) { return this; }
        public Builder setUrl(Uri url) { return this; }
        public Thing build() { return new Thing(); }
    }
}
