// Stand-in for the Firebase component container interface.
package c.c.d.k;

public interface o {
}
