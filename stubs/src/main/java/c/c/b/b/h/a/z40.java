// Stand-in for the Play services mediation adapter creator.
package c.c.b.b.h.a;

public class z40 {
}
