// Stand-in for AppCompatDelegateImpl: installs content, menus and titles through the activity's window and framework action bar.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class AppCompatDelegateImpl extends AppCompatDelegate {
    public Context context;
    public Activity activity;
    public MenuInflater menuInflater;
    public WindowDecorActionBar actionBar;

    /**
     * The window and callback are ignored, while AndroidX keeps both for the decor it builds.
     */
    public AppCompatDelegateImpl(Context context, Window window, Object callback, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().addContentView(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        if (menuInflater == null) {
            android.app.ActionBar bar = activity.getActionBar();
            menuInflater = new MenuInflater(bar != null ? bar.getThemedContext() : activity);
        }
        return menuInflater;
    }

    @Override
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = activity.getActionBar();
        if (bar == null) {
            return null;
        }
        if (actionBar == null || actionBar.frameworkActionBar != bar) {
            actionBar = new WindowDecorActionBar(context, bar);
        }
        return actionBar;
    }

    @Override
    public void installViewFactory() {
    }

    @Override
    public void invalidateOptionsMenu() {
        activity.getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onPostResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void setContentView(int layoutResId) {
        activity.getWindow().setContentView(layoutResId);
    }

    @Override
    public void setContentView(View view) {
        activity.getWindow().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().setContentView(view, params);
    }

    @Override
    public void setTitle(CharSequence title) {
        android.app.ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setTitle(title);
        }
    }
}
