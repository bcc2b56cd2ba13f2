/*
 * Checks the calculator's expression engine through two paths: eval returns the formatted string
 * the display would show, and raw reads the bare double from the evaluator. The tests cover
 * precedence, unary minus, power, the calculator's own functions, formatting with grouping and ten
 * decimals, and error handling. JUnit builds a new test object for each test method, so each test
 * starts with its own Calculator.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalculatorTest {
    Calculator calculator = new Calculator();

    String eval(String expression) {
        return calculator.evaluate("", expression);
    }

    double raw(String expression) {
        // Skips the grouping-comma stripping that eval applies, so commas here still separate
        // function arguments.
        return calculator.evaluator.evaluate(expression);
    }

    @Test
    public void operatorsFollowPrecedenceAndBrackets() {
        assertEquals("14", eval("2+3*4"));
        assertEquals("9", eval("(1+2)*3"));
        assertEquals("1", eval("7%3"));
        // display glyphs and grouping commas are mapped before evaluation
        assertEquals("9", eval("6÷2×3−1＋1"));
        assertEquals("1,210", eval("1,200+10"));
        // missing brackets are added, and "(2)(3)" multiplies
        assertEquals("6", eval("(2)(3"));
    }

    @Test
    public void unaryMinusBindsLooserThanPower() {
        // The power binds first, so -2^2 is -(2^2) = -4. In "2*-3" and "5--12" the second sign is
        // unary: 5-(-12) = 17.
        assertEquals("-4", eval("-2^2"));
        assertEquals("-6", eval("2*-3"));
        assertEquals("17", eval("5--12"));
    }

    @Test
    public void powerIsLeftAssociative() {
        // Left to right: (2^3)^2 = 8^2 = 64. Right association would give 2^9 = 512.
        assertEquals("64", eval("2^3^2"));
    }

    @Test
    public void calculatorFunctions() {
        assertEquals("4", eval("sqrt(16)"));
        // The factorial is written as a prefix call: !(5) = 5·4·3·2·1 = 120.
        assertEquals("120", eval("!(5)"));
        assertEquals("3", eval("crt(27)"));
        // grouping commas are stripped by evaluate, so two-argument calls go to the evaluator
        assertEquals(10.0, raw("comb(5,2)"), 0);
        assertEquals(20.0, raw("permu(5,2)"), 0);
        assertEquals(2598960.0, raw("comb(52,5)"), 0);
    }

    @Test
    public void standardFunctionsAndConstants() {
        assertEquals("3.1415926536", eval("pi"));
        assertEquals("1", eval("ln(e)"));
        assertEquals("2", eval("log(100)"));
        // A half rounds up, and floor goes toward negative infinity, so -1.5 gives -2.
        assertEquals("3", eval("round(2.5)"));
        assertEquals("-2", eval("floor(-1.5)"));
        assertEquals("2", eval("ceil(1.2)"));
        assertEquals("2", eval("abs(-2)"));
        assertEquals("0", eval("sin(0)"));
        assertEquals(5.0, raw("max(1,5,3)"), 0);
        assertEquals(1.0, raw("min(4,1,3)"), 0);
        assertEquals(9.0, raw("sum(2,3,4)"), 0);
        assertEquals(3.0, raw("avg(2,4)"), 0);
        double random = raw("random()");
        // A delta of 0.5 around 0.5 accepts any value from 0 to 1 inclusive.
        assertEquals(0.5, random, 0.5);
    }

    @Test
    public void badExpressionGivesErrorAndKeepsLastResult() {
        assertEquals("5", eval("2+3"));
        assertEquals("Error", eval("2+"));
        assertEquals("Error", eval("abc"));
        assertEquals("Error", eval("1.5.2"));
        // The three failed inputs do not overwrite the 5 kept from "2+3".
        assertEquals(5.0, calculator.lastResult, 0);
    }

    @Test
    public void resultFormatting() {
        assertEquals("5", eval("2.5*2"));
        assertEquals("2.5", eval("10/4"));
        assertEquals("1,000,000", eval("1000*1000"));
        // long fractions are cut to ten decimals, keeping the leading zero
        assertEquals("0.3333333333", eval("1/3"));
        assertEquals("-0.3333333333", eval("-1/3"));
        // Nested brackets: 1+10/100 = 1.1, and 200·1.1 = 220 after formatting drops the trailing
        // zeros.
        assertEquals("220", eval("(200)*(1+(10/100))"));
    }
}
