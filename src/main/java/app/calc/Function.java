package app.calc;

public class Function extends com.fathzer.soft.javaluator.Function {

    public Function(String name, int minArgumentCount, int maxArgumentCount) {
        super(name, minArgumentCount, maxArgumentCount);
    }
}
