// Stand-in for the Play services initialization status.
package c.c.b.b.a.w;

public interface b_2 {
}
