// Stand-in for the obfuscated parse helper: the text as a double, 0 for text that does not parse.
package c.c.b.c;

public class a_2 {
    public static double y(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
