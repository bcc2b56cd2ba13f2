// Stand-in for the Play services ad load error: a code and a message.
package c.c.b.b.a;

public class k {
    public final int a;
    public final String b;

    public k(int code, String message) {
        this.a = code;
        this.b = message;
    }

    @Override
    public String toString() {
        return "Code: " + a + " Message: " + b;
    }
}
