/*
 * Extends javaluator's double evaluator so expressions may call sqrt with one argument, alongside
 * its default functions and operators.
 */
package asia.earth.solarsystem.milkyway.com.myapplication;

import com.fathzer.soft.javaluator.DoubleEvaluator;
import com.fathzer.soft.javaluator.Function;
import com.fathzer.soft.javaluator.Parameters;

import java.util.Iterator;

/**
 * javaluator's DoubleEvaluator with a square root function, written sqrt(x).
 */
public class ExtendedDoubleEvaluator extends DoubleEvaluator {
    private static final Function SQRT = new Function("sqrt", 1);
    private static final Parameters PARAMS = DoubleEvaluator.getDefaultParameters();

    static {
        PARAMS.add(SQRT);
    }

    public ExtendedDoubleEvaluator() {
        super(PARAMS);
    }

    @Override
    protected Double evaluate(Function function, Iterator<Double> arguments, Object evaluationContext) {
        // The function is matched by identity against the one SQRT instance registered in PARAMS,
        // and any other function falls through to the default evaluator; sqrt of a negative number
        // gives NaN.
        if (function == SQRT) {
            return Math.sqrt(arguments.next());
        }
        return super.evaluate(function, arguments, evaluationContext);
    }
}
