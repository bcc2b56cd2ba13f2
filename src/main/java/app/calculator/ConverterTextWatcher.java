/*
 * Reformats the calculator display after each edit by running its text through
 * CalculatorFragment.formatWithSeparators and writing the result back with setText. pendingGst
 * holds the last text written. When this watcher is attached to displayText, the setText call
 * re-enters afterTextChanged, finds the text equal to pendingGst, and returns, which ends the
 * cycle. An inputState of "decimal" selects the branch that adds a trailing ".". A
 * NumberFormatException leaves the display as typed.
 */
package app.calculator;

import android.text.Editable;
import android.text.TextWatcher;

public class ConverterTextWatcher implements TextWatcher {
    public final CalculatorFragment calculator;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            String text = this.calculator.displayText.getText().toString();
            if (!this.calculator.displayText.getText().toString().equals(this.calculator.pendingGst) && !this.calculator.inputState.equals("decimal")) {
                // An empty display is left as typed, and so is text with a "." that ends in "0",
                // such as "2.0".
                if (text.length() <= 0 || (text.contains(".") && text.substring(text.length() - 1).equals("0"))) {
                    return;
                }
                this.calculator.pendingGst = this.calculator.formatWithSeparators(this.calculator.displayText.getText().toString());
            } else {
                // The else branch is reached when the text equals pendingGst or the state is
                // "decimal". This check lets only the second case through, and only with new text.
                if (this.calculator.displayText.getText().toString().equals(this.calculator.pendingGst) || !this.calculator.inputState.equals("decimal")) {
                    return;
                }
                String formatted = this.calculator.formatWithSeparators(this.calculator.displayText.getText().toString());
                this.calculator.pendingGst = formatted;
                // In decimal state the formatted digits get a "." put back after them, so the
                // point just typed stays visible.
                this.calculator.pendingGst = this.calculator.pendingGst + ".";
            }
            this.calculator.displayText.setText(this.calculator.pendingGst);
            return;
        } catch (NumberFormatException e) {
            return;
        }
    }

    public ConverterTextWatcher(CalculatorFragment calculator) {
        this.calculator = calculator;
    }
}
