package app.calc;

import com.fathzer.soft.javaluator.BracketPair;

import java.util.ArrayList;
import java.util.List;

/**
 * What an Evaluator understands: b operators, c functions, d constants, f function brackets and
 * g expression brackets.
 */
public class EvaluatorConfig {
    public final List<Operator> b = new ArrayList<Operator>();
    public final List<Function> c = new ArrayList<Function>();
    public final List<Constant> d = new ArrayList<Constant>();
    public final List<BracketPair> f = new ArrayList<BracketPair>();
    public final List<BracketPair> g = new ArrayList<BracketPair>();
}
