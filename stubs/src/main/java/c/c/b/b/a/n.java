// Stand-in for the Play services reward listener; the app's listener adds no members.
package c.c.b.b.a;

public interface n {
}
