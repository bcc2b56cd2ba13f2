// Stand-in for the Play services initialization status.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
