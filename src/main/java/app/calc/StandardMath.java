/*
 * Evaluates arithmetic expressions to doubles on top of the javaluator library. The declared
 * constants, functions and operators are handed to the library through Parameters. The library
 * parses the text and calls toValue for each number literal and one of the evaluate overloads for
 * each constant, operator or function it meets. Each overload matches tokens by identity against
 * the static instances and defers anything else to the superclass. The two operator arrays differ
 * only in the precedence of unary minus, so the caller chooses how "-2^2" is read by choosing
 * which array to register.
 */
package app.calc;

import com.fathzer.soft.javaluator.AbstractEvaluator;
import com.fathzer.soft.javaluator.Constant;
import com.fathzer.soft.javaluator.Function;
import com.fathzer.soft.javaluator.Operator;
import com.fathzer.soft.javaluator.Parameters;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Iterator;
import java.util.Locale;

public class StandardMath extends AbstractEvaluator<Double> {

    public static final Constant PI = new Constant("pi");
    public static final Constant E = new Constant("e");

    /**
     * Each function is declared as name, minimum and maximum argument count; these single-argument
     * functions receive exactly one value in evaluate.
     */
    public static final Function CEIL = new Function("ceil", 1, 1);
    public static final Function FLOOR = new Function("floor", 1, 1);
    public static final Function ROUND = new Function("round", 1, 1);
    public static final Function ABS = new Function("abs", 1, 1);
    public static final Function SIN = new Function("sin", 1, 1);
    public static final Function COS = new Function("cos", 1, 1);
    public static final Function TAN = new Function("tan", 1, 1);
    public static final Function ACOS = new Function("acos", 1, 1);
    public static final Function ASIN = new Function("asin", 1, 1);
    public static final Function ATAN = new Function("atan", 1, 1);
    public static final Function SINH = new Function("sinh", 1, 1);
    public static final Function COSH = new Function("cosh", 1, 1);
    public static final Function TANH = new Function("tanh", 1, 1);
    /**
     * Variadic functions accept one or more arguments, so evaluate can always seed its result from
     * the first one.
     */
    public static final Function MIN = new Function("min", 1, Integer.MAX_VALUE);
    public static final Function MAX = new Function("max", 1, Integer.MAX_VALUE);
    public static final Function SUM = new Function("sum", 1, Integer.MAX_VALUE);
    public static final Function AVG = new Function("avg", 1, Integer.MAX_VALUE);
    public static final Function LN = new Function("ln", 1, 1);
    public static final Function LOG = new Function("log", 1, 1);
    /**
     * Takes no arguments and ignores the iterator; every evaluation yields a fresh value in [0,
     * 1).
     */
    public static final Function RANDOM = new Function("random", 0, 0);

    // Unary minus comes in two variants: below or above the power operator's precedence (4)
    public static final Operator NEGATE = new Operator("-", 1, Operator.Associativity.RIGHT, 3);
    /**
     * With NEGATE (3) "-2^2" is -(2^2) = -4; with this variant (5) it is (-2)^2 = 4.
     */
    public static final Operator NEGATE_HIGH_PRECEDENCE = new Operator("-", 1, Operator.Associativity.RIGHT, 5);
    public static final Operator SUBTRACT = new Operator("-", 2, Operator.Associativity.LEFT, 1);
    public static final Operator ADD = new Operator("+", 2, Operator.Associativity.LEFT, 1);
    public static final Operator MULTIPLY = new Operator("*", 2, Operator.Associativity.LEFT, 2);
    public static final Operator DIVIDE = new Operator("/", 2, Operator.Associativity.LEFT, 2);
    /**
     * Left associativity makes "2^3^2" evaluate as (2^3)^2 = 64, not 2^9.
     */
    public static final Operator POWER = new Operator("^", 2, Operator.Associativity.LEFT, 4);
    public static final Operator MODULO = new Operator("%", 2, Operator.Associativity.LEFT, 2);

    /**
     * Pass exactly one of these two arrays to Parameters; both contain a unary "-", so mixing them
     * would declare it twice.
     */
    public static final Operator[] LOW_PRECEDENCE_OPERATORS = new Operator[]{NEGATE, SUBTRACT, ADD, MULTIPLY, DIVIDE, POWER, MODULO};
    public static final Operator[] HIGH_PRECEDENCE_OPERATORS = new Operator[]{NEGATE_HIGH_PRECEDENCE, SUBTRACT, ADD, MULTIPLY, DIVIDE, POWER, MODULO};
    public static final Function[] FUNCTIONS = new Function[]{SIN, COS, TAN, ASIN, ACOS, ATAN, SINH, COSH, TANH, MIN, MAX, SUM, AVG, LN, LOG, ROUND, CEIL, FLOOR, ABS, RANDOM};

    public static final Constant[] CONSTANTS = new Constant[]{PI, E};

    public StandardMath(Parameters parameters) {
        super(parameters);
    }

    /**
     * NumberFormat instances are not thread-safe, so each thread gets its own US-locale instance,
     * making "." the decimal separator whatever the device locale.
     */
    public static final ThreadLocal<NumberFormat> NUMBER_FORMAT = new ThreadLocal<NumberFormat>(){
        @Override
        public NumberFormat initialValue() {
            return NumberFormat.getNumberInstance(Locale.US);
        }
    };

    @Override
    protected Double toValue(String literal, Object evaluationContext) {
        // The parse position reveals how much of the literal was consumed. For "12abc" parsing
        // stops at index 2, which is not the length 5, so the literal is rejected. Index 0 means
        // nothing parsed, and parse then returns null, so the check must come before doubleValue.
        ParsePosition position = new ParsePosition(0);
        Number number = NUMBER_FORMAT.get().parse(literal, position);
        if (position.getIndex() == 0 || position.getIndex() != literal.length())
            throw new IllegalArgumentException(literal + " is not a number");
        return number.doubleValue();
    }

    @Override
    protected Double evaluate(Constant constant, Object evaluationContext) {
        // Constants are matched by reference, so only these two instances are recognised; any
        // other Constant goes to the superclass.
        if (constant == PI)
            return Math.PI;
        if (constant == E)
            return Math.E;
        return super.evaluate(constant, evaluationContext);
    }

    @Override
    protected Double evaluate(Operator operator, Iterator<Double> operands, Object evaluationContext) {
        // Operands arrive left to right and Java evaluates the two next() calls in that order, so
        // "5-3" yields 2 and not -2.
        if (operator == NEGATE || operator == NEGATE_HIGH_PRECEDENCE)
            return -operands.next();
        if (operator == SUBTRACT)
            return operands.next() - operands.next();
        if (operator == ADD)
            return operands.next() + operands.next();
        if (operator == MULTIPLY)
            return operands.next() * operands.next();
        // Double division never throws: 1/0 gives Infinity and 0/0 gives NaN.
        if (operator == DIVIDE)
            return operands.next() / operands.next();
        if (operator == POWER)
            return Math.pow(operands.next(), operands.next());
        // Java's remainder keeps the sign of the dividend, so -7 % 3 yields -1.
        if (operator == MODULO)
            return operands.next() % operands.next();
        return super.evaluate(operator, operands, evaluationContext);
    }

    @Override
    protected Double evaluate(Function function, Iterator<Double> arguments, Object evaluationContext) {
        if (function == RANDOM)
            return Math.random();
        if (function == MIN || function == MAX || function == SUM || function == AVG) {
            // For avg(2, 4, 9): result starts at 2, then sums to 15 with count 3, and 15 / 3
            // returns 5. MIN and MAX fold with Math.min and Math.max, while SUM and AVG share the
            // addition branch.
            double result = arguments.next();
            int count = 1;
            while (arguments.hasNext()) {
                double next = arguments.next();
                result = function == MIN ? Math.min(result, next) : function == MAX ? Math.max(result, next) : result + next;
                count++;
            }
            return function == AVG ? result / count : result;
        }
        if (function == CEIL)
            return Math.ceil(arguments.next());
        if (function == FLOOR)
            return Math.floor(arguments.next());
        // Math.round rounds half up, so 2.5 becomes 3 and -2.5 becomes -2; the long result is
        // widened back to double.
        if (function == ROUND)
            return (double) Math.round(arguments.next());
        if (function == ABS)
            return Math.abs(arguments.next());
        // Trigonometric functions take and return radians.
        if (function == SIN)
            return Math.sin(arguments.next());
        if (function == COS)
            return Math.cos(arguments.next());
        if (function == TAN)
            return Math.tan(arguments.next());
        if (function == ASIN)
            return Math.asin(arguments.next());
        if (function == ACOS)
            return Math.acos(arguments.next());
        if (function == ATAN)
            return Math.atan(arguments.next());
        if (function == SINH)
            return Math.sinh(arguments.next());
        if (function == COSH)
            return Math.cosh(arguments.next());
        if (function == TANH)
            return Math.tanh(arguments.next());
        // LN is the natural logarithm and LOG is base 10; both yield NaN for negative input and
        // -Infinity for zero.
        if (function == LN)
            return Math.log(arguments.next());
        if (function == LOG)
            return Math.log10(arguments.next());
        return super.evaluate(function, arguments, evaluationContext);
    }

}
