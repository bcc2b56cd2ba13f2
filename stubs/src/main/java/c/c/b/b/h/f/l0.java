// Stand-in for a Play services enum; callers use only name().
package c.c.b.b.h.f;

public enum l0 {
    a,
    b
}
