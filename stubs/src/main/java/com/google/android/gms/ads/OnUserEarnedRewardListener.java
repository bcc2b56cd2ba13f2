// Stand-in for the Play services reward listener; the app's listener adds no members.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
}
