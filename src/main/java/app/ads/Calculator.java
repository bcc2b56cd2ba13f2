/*
 * Evaluates calculator input text with the javaluator library. The constructor registers
 * StandardMath's operators, functions and constants plus five custom functions, which the
 * overridden evaluate computes. The public evaluate maps display symbols to ASCII operators, then
 * balances and patches parentheses with fixExpression. It evaluates the result, keeps the value in
 * lastResult and renders it as text, trimming a trailing .0 and rounding long decimals. Any
 * evaluation failure returns Error.
 */
package app.ads;

import com.fathzer.soft.javaluator.BracketPair;
import com.fathzer.soft.javaluator.Function;
import com.fathzer.soft.javaluator.Parameters;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

public class Calculator {
    /**
     * Each takes exactly one or two arguments (minimum and maximum). The override below recognises
     * them by identity, so these exact instances must stay registered.
     */
    public final Function sqrtOp = new Function("sqrt", 1, 1);
    public final Function factorialOp = new Function("!", 1, 1);
    public final Function cbrtOp = new Function("crt", 1, 1);
    public final Function combOp = new Function("comb", 2, 2);
    public final Function permuOp = new Function("permu", 2, 2);
    public app.calc.StandardMath evaluator;
    /**
     * The last valid result of evaluating an expression
     */
    public double lastResult = 0.0;
    public Parameters symbols;

    public Calculator() {
        // Standard operators, functions, constants and parentheses of the evaluator
        symbols = new Parameters();
        symbols.addOperators(Arrays.asList(app.calc.StandardMath.LOW_PRECEDENCE_OPERATORS));
        symbols.addFunctions(Arrays.asList(app.calc.StandardMath.FUNCTIONS));
        symbols.addConstants(Arrays.asList(app.calc.StandardMath.CONSTANTS));
        symbols.addExpressionBracket(BracketPair.PARENTHESES);
        symbols.addFunctionBracket(BracketPair.PARENTHESES);

        symbols.add(sqrtOp);
        symbols.add(factorialOp);
        symbols.add(cbrtOp);
        symbols.add(combOp);
        symbols.add(permuOp);


        evaluator = new app.calc.StandardMath(symbols) {
            @Override
            protected Double evaluate(Function function, Iterator<Double> arguments, Object evaluationContext) {
                if (function == sqrtOp)
                    return Math.sqrt(arguments.next());
                // The argument is truncated to an int first, so !(4.7) gives 4! = 24.
                if (function == factorialOp)
                    return (double) factorial(Calculator.this, arguments.next().intValue());
                if (function == cbrtOp)
                    return Math.cbrt(arguments.next());
                // Both multiply r factors. comb keeps a running (n-r+i)/i, so comb(5,2) goes 1*4/1
                // = 4, then 4*5/2 = 10. permu multiplies n, n-1, and so on, so permu(5,2) = 5*4 =
                // 20. An r below 1 skips the loop and yields 1.
                if (function == combOp || function == permuOp) {
                    double n = arguments.next();
                    double r = arguments.next();
                    double result = 1;
                    for (int i = 1; i <= r; i++)
                        result = function == combOp ? result * (n - r + i) / i : result * (n - i + 1);
                    return result;
                }
                return super.evaluate(function, arguments, evaluationContext);
            }
        };

    }

    /**
     * Factorial of m, computed with the given calculator
     */
    public static int factorial(Calculator calculator, int m) {
        return (m == 0) || (m == 1) ? 1 : calculator.factorialOf(m - 1) * m;
    }

    /**
     * Counts all opening and closing parentheses without pairing them. It appends one ')' per '('
     * and prepends one '(' per ')', then inserts '*' between ')(' and '1' into '()'. For example,
     * "(2+3)(4" has two '(' and one ')', so it becomes "((2+3)(4))" and then "((2+3)*(4))".
     */
    public String fixExpression(String expr) { //will add parenthesis if they are detected to be missing
        int l = 0;
        int r = 0;
        for (int i = 0; i < expr.length(); i++) {
            if (expr.charAt(i) == '(') l++;
            else if (expr.charAt(i) == ')') r++;
        }
        while (l > 0) {
            expr += ")";
            l--;
        }
        while (r > 0) {
            expr = "(" + expr;
            r--;
        }
        String after = "";
        for (int i = 0; i < expr.length(); i++) {
            after += expr.charAt(i);
            if (i != expr.length() - 1) { //if it isn't the last character
                // if in between two parenthesis
                if ((expr.charAt(i) == ')') && expr.charAt(i + 1) == '(') {
                    after += "*";
                }
                // Checks the padded string, so an input of "()" ends up as "((1))".
                if ((expr.charAt(i) == '(') && expr.charAt(i + 1) == ')') {
                    after += "1"; //if nothing was in the two parenthesis
                }
            }
        }
        return after;
    }

    public final int factorialOf(int m) { //using recursion
        return (m == 0) || (m == 1) ? 1 : factorialOf(m - 1) * m;
    }

    public String evaluate(String string, String expression) {
        String result = string;
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
        formatter.applyPattern("###,###,###,###");

        formatter.applyPattern("###,###,###,###.##");
        formatter.applyPattern("###,###,###,###.###");
        formatter.applyPattern("###,###,###,###.####");
        formatter.applyPattern("###,###,###,###.#####");
        formatter.applyPattern("###,###,###,###.######");
        formatter.applyPattern("###,###,###,###.#######");
        formatter.applyPattern("###,###,###,###.########");
        formatter.applyPattern("###,###,###,###.#########");
        // Only this last pattern is in effect when formatting: comma grouping and at most ten
        // fraction digits, with trailing zeros dropped.
        formatter.applyPattern("###,###,###,###.##########");
        try {
            // Grouping commas are removed and display symbols are mapped to operators the
            // evaluator parses.
            expression = expression.replace(",", "");
            expression = expression.replace('x', '*');
            expression = expression.replace('÷', '/');
            expression = expression.replace('−', '-');
            expression = expression.replace('＋', '+');
            expression = expression.replace('×', '*');
            expression = fixExpression(expression);

            double kj = evaluator.evaluate(expression).doubleValue();
            lastResult = kj;
            result = String.valueOf(kj);

        } catch (Exception e) {


            return "Error";

        }
        // Whole results lose their fraction, so 12.0 becomes 12 before the length checks.
        try {
            if (result.substring(result.length() - 2, result.length()).equals(".0"))
                result = result.substring(0, result.length() - 2);
        } catch (Exception e) {
            //do nothing since no big deal
        }
        int limit = 12; //can be bigger or smaller
        try {
            String test[] = result.split("\\."); //the period needs to be escaped since it is a special character
            // Without a point, as for 1234 after the trim, the else branch only adds grouping,
            // giving 1,234.
            if (test.length > 1) { //it detected that there was a decimal in the result

                int integer = test[0].length();
                int decimal = test[1].length();
                // Room left for decimals in a 12-character display after the integer digits and
                // the point. For 1.2345678901234 the integer part has 1 digit, so limiter is 10
                // and its 13 decimals are rounded to 1.2345678901.
                int limiter = limit - integer - 1; //-1 since decimal counts as 1 space
                if (decimal > limiter) {
                    //need to round the number
                    switch (limiter) {

                        case 3:
                            result = formatter.format(lastResult);
                            break;

                        default:
                            result = formatter.format(lastResult);
                            // The pattern has no required integer digit, so 0.5 formats as ".5". A
                            // one-digit integer part gets its "0" back.
                            if ((integer == 1) & (result.substring(0, 1).equals("."))) result = "0" + result;
                            break;
                    }
                }
                // Negatives get the same repair: "-.25" becomes "-0.25".
                if (result.substring(0, 2).equals("-.")) result = result.replace("-.", "-0.");
            } else result = formatter.format(lastResult);
        } catch (Exception e) {
            //doesn't matter since no big deal
        }
        return result;
    }


}
