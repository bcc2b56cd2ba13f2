// Stand-in for the Play services precondition helper.
package com.google.android.gms.common.internal;

public class Preconditions {
    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
