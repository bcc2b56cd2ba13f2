// Stand-in for AppCompatDelegateImpl: installs content, menus and titles through the activity's window and framework action bar.
package b.b.c;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class m extends l {
    public Context context;
    public Activity activity;
    public MenuInflater menuInflater;
    public w actionBar;

    public m(Context context, Window window, Object callback, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void c(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().addContentView(view, params);
    }

    @Override
    public MenuInflater g() {
        if (menuInflater == null) {
            ActionBar bar = activity.getActionBar();
            menuInflater = new MenuInflater(bar != null ? bar.getThemedContext() : activity);
        }
        return menuInflater;
    }

    @Override
    public a_2 h() {
        ActionBar bar = activity.getActionBar();
        if (bar == null) {
            return null;
        }
        if (actionBar == null || actionBar.e != bar) {
            actionBar = new w(context, bar);
        }
        return actionBar;
    }

    @Override
    public void i() {
    }

    @Override
    public void j() {
        activity.getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    @Override
    public void k(Configuration newConfig) {
    }

    @Override
    public void l(Bundle savedInstanceState) {
    }

    @Override
    public void m() {
    }

    @Override
    public void n(Bundle savedInstanceState) {
    }

    @Override
    public void o() {
    }

    @Override
    public void r() {
    }

    @Override
    public void u(int layoutResId) {
        activity.getWindow().setContentView(layoutResId);
    }

    @Override
    public void v(View view) {
        activity.getWindow().setContentView(view);
    }

    @Override
    public void w(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().setContentView(view, params);
    }

    @Override
    public void y(CharSequence title) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setTitle(title);
        }
    }
}
