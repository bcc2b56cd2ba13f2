/*
 * A PreferenceActivity that sends content views, the menu inflater, options-menu invalidation, the
 * title and lifecycle events to an AppCompatDelegate, so AppCompat views and theming work inside a
 * platform PreferenceActivity. getDelegate creates the delegate on first use and then reuses it
 * for every call. Lifecycle overrides call super before the delegate, except onCreate.
 */
package app.calculator;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatDelegateImpl;

public abstract class DelegatingPreferenceActivity extends PreferenceActivity {
    public AppCompatDelegate delegate;

    /**
     * Lazily built with this activity as its context and host, and with a null window and a null
     * callback. Every override shares this one instance.
     */
    public final AppCompatDelegate getDelegate() {
        if (this.delegate == null) {
            this.delegate = new AppCompatDelegateImpl(this, null, null, this);
        }
        return this.delegate;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        // Content goes through the delegate so it lands in the delegate's own layout rather than
        // straight into the window.
        getDelegate().addContentView(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void invalidateOptionsMenu() {
        // Menu invalidation and the inflater go through the delegate so they act on its action
        // bar.
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keep these delegate calls ahead of super.onCreate, in this order: installViewFactory() then onCreate().
        AppCompatDelegate delegate = getDelegate();
        delegate.installViewFactory();
        delegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Runs super first, then lets the delegate release its state.
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The delegate's action bar is given the new title; the color argument only reaches super.
        getDelegate().setTitle(title);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }
}
