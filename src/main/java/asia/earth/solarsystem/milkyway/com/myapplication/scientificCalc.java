/*
 * Reuses StandardCal, supplying the scientific layout and history type through the layout() and
 * calcName() hooks. It adds keys that append function names, pi, power and brackets to the input
 * for the evaluator. The factorial key instead computes at once from the input and writes the
 * digits to the output.
 */
package asia.earth.solarsystem.milkyway.com.myapplication;

import android.view.View;

/**
 * The standard calculator with function, bracket, power, pi and factorial keys; its results are
 * recorded as the scientific calculator's.
 */
public class scientificCalc extends StandardCal {

    @Override
    int layout() {
        return R.layout.scientific_calc;
    }

    @Override
    String calcName() {
        return ConstantsKt.SCIENTIFIC_CALC;
    }

    @Override
    public void onClick(View v) {
        // The parent's handling runs first for every key, then this screen appends its own tokens.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sin: input.append("sin("); break;
            case R.id.cos: input.append("cos("); break;
            case R.id.tan: input.append("tan("); break;
            case R.id.log: input.append("log("); break;
            case R.id.ln: input.append("ln("); break;
            case R.id.sqrt: input.append("sqrt("); break;
            case R.id.pi: input.append("pi"); break;
            case R.id.power: input.append("^"); break;
            case R.id.openBracket: input.append("("); break;
            case R.id.closeBracket: input.append(")"); break;
            case R.id.factorial: factorial(); break;
        }
    }

    /**
     * Shows the factorial of the whole number in the input; CalculateFactorial gives its digits
     * least significant first.
     */
    private void factorial() {
        String text = input.getText().toString().trim();
        try {
            // Only plain digits pass: "2.5", "-3" or an empty input throw here, and a value above
            // Integer.MAX_VALUE throws in parseInt, so all of them reach the invalid-expression
            // path.
            if (!text.matches("\\d+")) throw new NumberFormatException(text);
            CalculateFactorial calculateFactorial = new CalculateFactorial();
            int[] digits = calculateFactorial.factorial(Integer.parseInt(text));
            StringBuilder result = new StringBuilder();
            // getRes is the digit count; reading from it down to 0 reverses the stored order, so
            // 25 prints as 15511210043330985984000000.
            for (int i = calculateFactorial.getRes() - 1; i >= 0; i--) {
                result.append(digits[i]);
            }
            output.setText(result);
        } catch (Exception e) {
            ConstantsKt.onInvalidExperssion(getApplicationContext(), output);
            type = 1;
        }
    }
}
