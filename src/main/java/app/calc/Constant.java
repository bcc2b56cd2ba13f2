package app.calc;

public class Constant extends com.fathzer.soft.javaluator.Constant {

    public Constant(String name) {
        super(name);
    }
}
