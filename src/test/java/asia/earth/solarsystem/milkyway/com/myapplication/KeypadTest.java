/*
 * Drives the standard and scientific calculators key by key and checks the evaluated output, the
 * invalid-expression state, factorials, backspace and the recorded history line.
 */
package asia.earth.solarsystem.milkyway.com.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;

public class KeypadTest extends AppTest {

    static void press(Activity calculator, int... keys) {
        // click idles the main looper after each key, so every press is fully handled before the
        // next.
        for (int key : keys) click(calculator, key);
    }

    @Test
    public void standardCalculatorEvaluatesAndRecords() {
        Activity calc = open(R.id.standardcalc);
        press(calc, R.id.num1, R.id.num2, R.id.plus, R.id.num3, R.id.multiply, R.id.num4, R.id.equal);
        // Multiplication binds first: 12 + 3 × 4 = 24, shown as a double.
        assertEquals("24.0", text(calc, R.id.output));
        assertTrue(history(calc)[0].contains("12+3*4 = 24.0"));
    }

    @Test
    public void invalidExpressionTurnsTheOutputRedUntilTheNextKey() {
        Activity calc = open(R.id.standardcalc);
        press(calc, R.id.num5, R.id.plus, R.id.equal);
        TextView output = calc.findViewById(R.id.output);
        assertEquals("Invalid Expression", output.getText().toString());
        assertEquals(Color.RED, output.getCurrentTextColor());
        press(calc, R.id.num1);
        assertEquals(Color.BLACK, output.getCurrentTextColor());
    }

    @Test
    public void scientificCalculatorFunctionsAndFactorial() {
        Activity calc = open(R.id.Scientific);
        // The sqrt key types "sqrt(", so the input reads sqrt(16)+2^3, which is 4 + 8 = 12.
        press(calc, R.id.sqrt, R.id.num1, R.id.num6, R.id.closeBracket, R.id.plus, R.id.num2, R.id.power, R.id.num3, R.id.equal);
        assertEquals("12.0", text(calc, R.id.output));
        assertTrue(history(calc)[0].contains("sqrt(16)+2^3 = 12.0"));
        // clear resets the input between cases, and sin(0) = 0.
        press(calc, R.id.clear, R.id.sin, R.id.num0, R.id.closeBracket, R.id.equal);
        assertEquals("0.0", text(calc, R.id.output));
        press(calc, R.id.clear, R.id.num2, R.id.num5, R.id.factorial);
        assertEquals("15511210043330985984000000", text(calc, R.id.output));
    }

    @Test
    public void scientificCalculatorRefusesUnbalancedBracketsAndFractionFactorials() {
        Activity calc = open(R.id.Scientific);
        // "(2" leaves a bracket open and fails to evaluate; "2.5" later fails the factorial's
        // digits-only check.
        press(calc, R.id.openBracket, R.id.num2, R.id.equal);
        assertEquals("Invalid Expression", text(calc, R.id.output));
        press(calc, R.id.clear, R.id.num2, R.id.dot, R.id.num5, R.id.factorial);
        assertEquals("Invalid Expression", text(calc, R.id.output));
    }

    @Test
    public void backspaceRemovesAWholeBracketedGroup() {
        Activity calc = open(R.id.Scientific);
        // The input is 2*(3+(4)); one backspace on the closing bracket removes the whole group
        // back to its matching open bracket, nested group included.
        press(calc, R.id.num2, R.id.multiply, R.id.openBracket, R.id.num3, R.id.plus, R.id.openBracket,
                R.id.num4, R.id.closeBracket, R.id.closeBracket, R.id.backSpace);
        assertEquals("2*", text(calc, R.id.input));
    }
}
