package app.calc;

import com.fathzer.soft.javaluator.AbstractEvaluator;
import com.fathzer.soft.javaluator.Parameters;

import java.util.Iterator;

/**
 * javaluator does the tokenising and precedence work; its callbacks are handed on to the
 * overloads taking the app.calc types, which subclasses override.
 */
public abstract class Evaluator<T> extends AbstractEvaluator<T> {

    public Evaluator(EvaluatorConfig config) {
        super(toParameters(config));
    }

    private static Parameters toParameters(EvaluatorConfig config) {
        Parameters parameters = new Parameters();
        for (Operator operator : config.b) parameters.add(operator);
        for (Function function : config.c) parameters.add(function);
        for (Constant constant : config.d) parameters.add(constant);
        parameters.addFunctionBrackets(config.f);
        parameters.addExpressionBrackets(config.g);
        return parameters;
    }

    @Override
    protected final T evaluate(com.fathzer.soft.javaluator.Constant constant, Object evaluationContext) {
        return evaluate((Constant) constant, evaluationContext);
    }

    @Override
    protected final T evaluate(com.fathzer.soft.javaluator.Operator operator, Iterator<T> operands, Object evaluationContext) {
        return evaluate((Operator) operator, operands, evaluationContext);
    }

    @Override
    protected final T evaluate(com.fathzer.soft.javaluator.Function function, Iterator<T> arguments, Object evaluationContext) {
        return evaluate((Function) function, arguments, evaluationContext);
    }

    protected T evaluate(Constant constant, Object evaluationContext) {
        return super.evaluate(constant, evaluationContext);
    }

    protected T evaluate(Operator operator, Iterator<T> operands, Object evaluationContext) {
        return super.evaluate(operator, operands, evaluationContext);
    }

    protected T evaluate(Function function, Iterator<T> arguments, Object evaluationContext) {
        return super.evaluate(function, arguments, evaluationContext);
    }
}
