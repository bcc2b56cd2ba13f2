// Stand-in for AppCompatDelegate.
package b.b.c;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class l {
    public abstract void c(View view, ViewGroup.LayoutParams params);

    public abstract MenuInflater g();

    public abstract a_2 h();

    public abstract void i();

    public abstract void j();

    public abstract void k(Configuration newConfig);

    public abstract void l(Bundle savedInstanceState);

    public abstract void m();

    public abstract void n(Bundle savedInstanceState);

    public abstract void o();

    public abstract void r();

    public abstract void u(int layoutResId);

    public abstract void v(View view);

    public abstract void w(View view, ViewGroup.LayoutParams params);

    public abstract void y(CharSequence title);
}
