/*
 * Implements a keypad calculator. Each button is routed to onClick, which appends a token to the
 * input view, edits or clears it, or on equals evaluates the whole text with
 * ExtendedDoubleEvaluator. A successful evaluation records a text frame in history under
 * calcName() and keeps it in the static frame, which the copy and share icons read. count limits
 * decimal points, and type marks that output is showing an error, so the next press restores black
 * text. layout() and calcName() are the overridable points that let another screen reuse this
 * logic.
 */
package asia.earth.solarsystem.milkyway.com.myapplication;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class StandardCal extends AppCompatActivity {

    TextView output;
    TextView input;
    /**
     * Counts decimal points typed since the last reset; the dot key only appends while this is 0,
     * which allows one point per input until backspace, clear or an invalid expression resets it.
     */
    private int count=0;
    /**
     * Set to 1 after an invalid expression; the next button press of any kind resets the output
     * colour to black and sets this back to 0.
     */
    int type=0;
    /**
     * Holds the text last sent to the evaluator. The visible expression lives in input, and this
     * field is only assigned or cleared, never read back into the display.
     */
    private String expression="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        output = findViewById(R.id.output);
        input = findViewById(R.id.input);

        output.setText("");
        input.setText("");

        imageview();
    }

    /**
     * The layout and the history name of this calculator; scientificCalc gives its own.
     */
    int layout() {
        return R.layout.simplecalctest1;
    }

    String calcName() {
        return ConstantsKt.STANDARD_CALC;
    }

    /**
     * Dispatches on the id of any keypad view; an id not listed here changes nothing apart from
     * the colour reset above.
     */
    public void onClick(View v)
    {

        if(type==1){
            output.setTextColor(getColor(R.color.black));
            type=0;
        }
        switch (v.getId())
        {

            case R.id.backSpace:
                String currentText = input.getText().toString();
                if(currentText.length()>0) {
                    // Deleting a point re-enables the dot key.
                    if(currentText.endsWith(".")){
                        count=0;
                    }
                    String previousText = currentText.substring(0, currentText.length() - 1);

                    // a closing bracket removes the whole bracketed group
                    if (currentText.endsWith(")")){
                        // Scans left from the character before the final ')', counting nesting
                        // until the matching '(' is reached. For "2*(3+(4))" it stops at index 2,
                        // leaving "2*". With no matching '(', beginIndex stays at endIndex and the
                        // last two characters are removed. A point scanned inside the group also
                        // re-enables the dot key.
                        final char[] currentChars = currentText.toCharArray();
                        final int endIndex = currentChars.length - 2;
                        int bracketsToSkip = 1;
                        int beginIndex = endIndex;

                        for (int i = endIndex; i >= 0; i--) {
                            if (currentChars[i] == ')') {
                                bracketsToSkip++;
                            } else if (currentChars[i] == '(') {
                                bracketsToSkip--;
                            }
                            else if(currentChars[i] == '.'){
                                count=0;
                            }
                            if (bracketsToSkip == 0) {
                                beginIndex = i;
                                break;
                            }

                        }
                        previousText = currentText.substring(0, beginIndex);

                    }

                    // A lone minus sign or a dangling function name left behind is dropped
                    // rather than left as an incomplete token.
                    if (previousText.equals("-")) {
                        previousText = "";
                    } else if (previousText.endsWith("sqrt")) {
                        previousText = previousText.substring(0, previousText.length() - 4);
                    }

                    // This runs after the sqrt trim, so a single backspace on "2^sqrt(9)" goes to
                    // "2^sqrt", then "2^", then "2".
                    if(previousText.endsWith("^")){
                        previousText = previousText.substring(0,previousText.length()-1);
                    }


                    input.setText(previousText);
                }
                break;
            case R.id.clear:
                output.setText("");
                input.setText("");
                count=0;
                expression = "";
                break;

            case R.id.equal:
                output.setText("");
                // The evaluated text is written back to input afterwards, so further keys extend
                // the same expression.
                expression = input.getText().toString().trim();

                if (expression.length() == 0) {
                    expression = "0.0";
                }

                try {
                    // Any exception from parsing or evaluating falls into the catch, which clears
                    // the input, the expression and the point guard.
                    Double result = new ExtendedDoubleEvaluator().evaluate(expression);
                    String date = ConstantsKt.returnDate();

                    // Both history and frame receive the same text, so copy and share match the
                    // last recorded entry.
                    frame = "\n" + calcName() + "\n" + expression + " = " + result + "\n" + date + "\n\nBy OneCalc\n";
                    ConstantsKt.history(getApplicationContext(),frame,calcName());
                    output.setText(result + "");
                    input.setText(expression);

                }catch (Exception e){
                    output.setText("Invalid Expression");
                    ConstantsKt.onInvalidExperssion(getApplicationContext(), output);
                    type=1;
                    input.setText("");
                    count=0;
                    expression = "";
                    e.printStackTrace();
                }

                break;
            case R.id.num1:
                this.input.setText(this.input.getText() + "1");
                break;
            case R.id.num2:
                this.input.setText(this.input.getText() + "2");
                break;
            case R.id.num3:
                this.input.setText(this.input.getText() + "3");
                break;
            case R.id.num4:
                this.input.setText(this.input.getText() + "4");
                break;
            case R.id.num5:
                this.input.setText(this.input.getText() + "5");
                break;
            case R.id.num6:
                this.input.setText(this.input.getText() + "6");
                break;
            case R.id.num7:
                this.input.setText(this.input.getText() + "7");
                break;
            case R.id.num8:
                this.input.setText(this.input.getText() + "8");
                break;
            case R.id.num9:
                this.input.setText(this.input.getText() + "9");
                break;
            case R.id.num0:
                this.input.setText(input.getText() + "0");
                break;
            case R.id.num00:
                this.input.setText(input.getText() + "00");
                break;
            case R.id.dot:
                // A point is refused on empty input; after one is accepted, only backspace, clear
                // or an invalid expression allows another.
                if(count==0){
                    if(this.input.length()!=0) {
                        this.input.setText(input.getText() + ".");
                        count++;
                    }
                }
                break;
            case R.id.plus:
                this.input.setText(this.input.getText() + "+");
                break;
            case R.id.minus:
                this.input.setText(this.input.getText() + "-");
                break;
            case R.id.multiply:
                this.input.setText(this.input.getText() + "*");
                break;
            case R.id.divide:
                this.input.setText(this.input.getText() + "/");
                break;

            // Toggles a leading minus on the whole text, not on the last number, so "5+3" becomes
            // "-5+3" and pressing again restores "5+3".
            case R.id.posneg:
                if(input.length()!=0) {
                    String text = input.getText().toString();
                    char c = text.toCharArray()[0];
                    if (c == '-') {
                        input.setText(text.substring(1, text.length()));
                    }
                    else{
                        input.setText("-" + text);
                    }
                }
                break;
        }
    }

    /**
     * Because this is static, it outlives the activity instance and is shared with any subclass.
     * An invalid expression does not clear it, so copy and share keep the last successful result.
     */
    private static String frame = "";

    /**
     * Wires the three toolbar icons. The history icon passes calcName(), the same name used when
     * recording, so a subclass's history is kept apart from this one.
     */
    private void imageview() {
        ImageView history = findViewById(R.id.history_icon);
        history.setImageResource(R.drawable.ic_history_black_24dp_1);
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent itn = new Intent(view.getContext(), History.class);
                itn.putExtra("calcName",calcName());
                startActivityForResult(itn, 0);
            }
        });

        ImageView c1 = findViewById(R.id.clipboardcopy);
        c1.setImageResource(R.drawable.ic_content_copy_black_24dp_1);
        c1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", frame);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "Copied", Toast.LENGTH_SHORT).show();

            }
        });

        ImageView s1 = findViewById(R.id.share);
        s1.setImageResource(R.drawable.ic_share_black_24dp_1);
        s1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, frame);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share using"));
            }
        });
    }

}
