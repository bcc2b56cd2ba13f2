package app.calculator;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import b.b.c.l;
import b.b.c.m;

/**
 * Forwards content-view, menu, title and lifecycle calls to the delegate that getDelegate()
 * returns.
 */
public abstract class DelegatingPreferenceActivity extends PreferenceActivity {
    public l delegate;

    /**
     * Created on the first call and reused after that. Every override goes through here, so the
     * delegate exists however early a call arrives.
     */
    public final l getDelegate() {
        if (this.delegate == null) {
            this.delegate = new m(this, null, null, this);
        }
        return this.delegate;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().c(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().g();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().j();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().k(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keep these delegate calls ahead of super.onCreate, in this order: i() then l().
        l delegate = getDelegate();
        delegate.i();
        delegate.l(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // For teardown, post-create, resume, stop and title callbacks, super runs first and the
        // delegate follows.
        super.onDestroy();
        getDelegate().m();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().n(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        getDelegate().o();
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().r();
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().y(title);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The setContentView overrides never call super; only the delegate installs the content.
        getDelegate().u(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().v(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().w(view, params);
    }
}
