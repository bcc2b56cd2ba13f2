// Stand-in for the Firebase event publisher.
package c.c.d.o;

public interface c_2 {
}
