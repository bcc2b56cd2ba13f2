/*
 * Stateless static helpers that build strings, do small integer and float arithmetic, and wrap a
 * few Android calls. Several methods append into a StringBuilder supplied by the caller. Their
 * results therefore include whatever that builder already held, and the builder stays modified
 * afterwards. None of the methods share fields or depend on call order.
 */
package app.util;

import android.os.Parcel;
import android.os.RemoteException;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import c.c.b.b.a.x.b.g1;
import c.c.b.b.h.a.k33;
import c.c.b.b.h.f.l0;

import com.google.android.gms.dynamic.IObjectWrapper;

import app.calculator.CalculatorFragment;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class TextHelpers {

    /**
     * Maps value linearly from one range to another; for value 15, old_min 10, scale 2 and new_min
     * 0 the result is (15 - 10) * 2 + 0 = 10.
     */
    public static float rescale(float value, float old_min, float scale, float new_min) {
        return (value - old_min) * scale + new_min;
    }

    /**
     * Integer overflow wraps silently.
     */
    public static int sumInts(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * Capacity only presizes the builder; the long is appended in decimal between the two strings.
     */
    public static String concatMixed(int capacity, String text, long number, String result) {
        return new StringBuilder(capacity).append(text).append(number).append(result).toString();
    }

    /**
     * The label is appended to the caller's builder, so the returned text starts with anything it
     * already contained.
     */
    public static String appendViewInfo(RecyclerView recyclerView, StringBuilder descriptionBuilder) {
        descriptionBuilder.append(recyclerView.exceptionLabel());
        return descriptionBuilder.toString();
    }

    /**
     * The fragment is concatenated through its toString, and a null reference becomes the text
     * "null".
     */
    public static String concatWithObject(String prefix, Fragment object, String suffix) {
        return prefix + object + suffix;
    }

    public static String concatTwo(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String concatThree(String prefix, String middle, String suffix) {
        return prefix + middle + suffix;
    }

    public static String appendTwo(StringBuilder builder, String prefix, String suffix) {
        builder.append(prefix);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendThree(StringBuilder builder, String prefix, String middle, String suffix) {
        builder.append(prefix);
        builder.append(middle);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendFour(StringBuilder builder, String prefix, String middle, String suffix, String tail) {
        builder.append(prefix);
        builder.append(middle);
        builder.append(suffix);
        builder.append(tail);
        return builder.toString();
    }

    /**
     * The parser's position description comes before the message in the result.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String message) {
        builder.append(parser.getPositionDescription());
        builder.append(message);
        return builder.toString();
    }

    /**
     * Returns the builder rather than a string so the caller can keep appending.
     */
    public static StringBuilder buildMixed(int capacity, String first, int second, String third, int fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    /**
     * Integer division truncates: value 7, factor 3, divisor 2 and constant 1 give 21 / 2 = 10,
     * plus 1 = 11. A divisor of zero throws ArithmeticException.
     */
    public static int multiplyDivideAdd(int value, int factor, int divisor, int constant) {
        return value * factor / divisor + constant;
    }

    public static StringBuilder newBuilderWith(String initial) {
        return new StringBuilder().append(initial);
    }

    /**
     * The number is formatted by the fragment before the suffix is added, and the builder keeps
     * the full button text afterwards.
     */
    public static void showFormattedValue(double amount, CalculatorFragment fragment, StringBuilder builder, String suffix, Button button) {
        builder.append(fragment.formatNumber(amount));
        builder.append(suffix);
        button.setText(builder.toString());
    }

    public static void appendValues(StringBuilder builder, String first, long second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    public static void appendStrings(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /**
     * Message and cause are passed only to g1.g; the returned exception is built with neither.
     */
    public static RemoteException createRemoteException(String message, Throwable cause) {
        g1.g(message, cause);
        return new RemoteException();
    }

    /**
     * The parcel is recycled after reading, so the caller must not use it again.
     */
    public static IObjectWrapper readBinderInterface(Parcel parcel) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    /**
     * Unboxing a null left throws NullPointerException; the sum is boxed again on return.
     */
    public static Integer addInteger(Integer left, int right) {
        return left.intValue() + right;
    }

    /**
     * Index is only handed to k33.R0 along with the type's name; the element returned is the one
     * at position total.
     */
    public static Object getListItemChecked(l0 type, int index, List items, int total) {
        k33.R0(type.name(), index, items);
        return items.get(total);
    }

    public static Object getIndexed(Integer index, int offset, ArrayList items) {
        // Index 5 with offset 1 reads items.get(4); a null index or an out-of-range result throws.
        return items.get(index.intValue() - offset);
    }

    public static String concatWithInt(int capacity, String prefix, int suffix) {
        return new StringBuilder(capacity).append(prefix).append(suffix).toString();
    }

    /**
     * Presizes the builder with capacity and alternates string and int parts in argument order.
     */
    public static String concatFive(int capacity, String first, int second, String third, int fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }
}
