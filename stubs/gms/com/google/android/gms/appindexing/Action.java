// 替身 (stand-in): Google Play services is not served; a plain stand-in with only the members the app calls, doing nothing.
package com.google.android.gms.appindexing;

public class Action {
    public static final String TYPE_VIEW = "http://schema.org/ViewAction";
    public static final String STATUS_TYPE_COMPLETED = "http://schema.org/CompletedActionStatus";

    public static class Builder {
        public Builder(String actionType) { }
        public Builder setObject(Thing thing) { return this; }
        public Builder setActionStatus(String status) { return this; }
        public Action build() { return new Action(); }
    }
}
