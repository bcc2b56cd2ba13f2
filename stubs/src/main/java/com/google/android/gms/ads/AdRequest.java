// Stand-in for the Play services ad request: it carries nothing, as no ad is ever served.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }
    }
}
