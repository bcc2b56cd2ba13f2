// Stand-in for AppCompat ActionBar.
package b.b.c;

public abstract class a_2 {
    public abstract void c(boolean showHomeAsUp);
}
