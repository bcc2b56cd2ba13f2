package app.calc;

public class Operator extends com.fathzer.soft.javaluator.Operator {

    public Operator(String symbol, int operandCount, Associativity associativity, int precedence) {
        super(symbol, operandCount, associativity, precedence);
    }
}
