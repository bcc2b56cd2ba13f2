// Stand-in for AndroidX Fragment: a framework Fragment whose callbacks hand on to X, U and j0.
package b.m.b;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m extends Fragment {
    public boolean M;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        U(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return X(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        j0();
    }

    public void U(Bundle savedInstanceState) {
    }

    public View X(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void j0() {
        M = true;
    }

    public Context k() {
        return getContext();
    }

    public Resources G() {
        return getResources();
    }

    public String K(int resId) {
        return getString(resId);
    }
}
