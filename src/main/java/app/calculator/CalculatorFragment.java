/*
 * Runs a desk-style calculator screen with add-GST and remove-GST keys. Every key press lands in
 * onClick, which updates the typed number (inputText), a state word (inputState) and a list of
 * history rows (historyEntries, with entryCount as the next insert slot), then redraws the
 * display, operator, expression and row-counter texts. Arithmetic is handed to an evaluator as
 * text, after convertPercents rewrites any '%' into plain arithmetic, and resolveCurrentValue
 * chains the last row's result and operator with the new number. GST keys go through
 * applyGstOperation and computeGst, which round to two decimals and split the tax into two halves
 * for the CGST/SGST label. The arrow keys walk the rows through updateExpressionDisplay, and the
 * grand-total key sums selected rows.
 */
package app.calculator;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.ads.Calculator;
import app.ads.FontLoader;
import app.model.GstResult;
import app.model.HistoryEntry;
import app.util2.AppConstants;
import net.jalvilio.citizengstcalculator.R;

/**
 * All keys share this object as their listener, so onClick must tell them apart by view id or, for
 * the digit keys, by label text.
 */
public class CalculatorFragment extends Fragment implements View.OnClickListener {

    public Context context;

    public AudioManager am;
    public Vibrator vibrator;
    /**
     * The number being typed, as shown on screen; empty means nothing typed, and several keys
     * treat empty as "0". It keeps its value after an operator key until the next digit resets it.
     */
    public String inputText = "";
    public String operatorSymbol = "";
    /**
     * Base amount, without commas, of the last GST key press; another GST key pressed while in the
     * "gst" state reuses it.
     */
    public String tempGst = "";
    public String pendingGst = "";
    public String lastResult = "";
    /**
     * Kind of the last key handled: "" after a reset, "operand", "decimal", "operator", "equal",
     * "percent", "sqrt", "gst" or "grandtotal". After any of the last six, the next digit starts a
     * fresh number.
     */
    public String inputState = "";
    /**
     * Number of history rows counted as current, and the index at which the next row is inserted.
     * The correction key can lower it without shrinking the list, so it may be below
     * historyEntries.size().
     */
    public Integer entryCount = NO_INDEX;
    /**
     * Browsing cursor into historyEntries for the arrow keys; clearAll puts it back to NO_INDEX.
     */
    public Integer entryIndex = NO_INDEX;
    public Calculator evaluator;
    /**
     * Rows of the tape. A row's value is either the typed number or a label (EQUAL, PERCENT, SQRT,
     * GRANDTOTAL, or GST followed by the sign and the rate). Its operator holds the key symbol and
     * its result holds the running value.
     */
    public ArrayList<HistoryEntry> historyEntries;
    /**
     * Percentages used by the GST keys; gst50Rate is the share of the tax shown as CGST, and the
     * rest is shown as SGST.
     */
    public double gst3Rate, gst5Rate, gst12Rate, gst18Rate, gst28Rate, gst50Rate;
    public double num = 0;
    public double n1 = 0, n2 = 0;
    /**
     * Scratch values that computeGst rewrites on every call: nn ends as the result, aa as the net
     * amount when tax is removed, and percent_b as the tax.
     */
    public BigDecimal nn, aa;
    public BigDecimal percent_b;
    public Button one, two, three, four, five, six, seven, eight, nine, zero, plus,
            minus, divide, multiply, gt, a_c, dot, double_equal, equal, percent,
            muButton, ceButton, plus_minus, auto_replay;
    public Button addgst3, subgst3, addgst5, subgst5, addgst12, subgst12, addgst18, subgst18,
            addgst28, subgst28;
    public ImageButton sqrtButton, correcButton, checkRightButton;
    public Button checkLeftButton;
    public TextView memoryText, displayText, operatorText, expressionText, sgstText, gstText;
    /**
     * Starting value for both counters.
     */
    public static final int NO_INDEX = 0;

    public CalculatorFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates the layout, binds every key to this listener, gives the text views one shared
     * typeface and labels the GST keys from the rate fields, so changing a rate field also changes
     * its key's label.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        View rootView;
        rootView = inflater.inflate(R.layout.fragment_calculator, container,
                false);
        context = getContext();
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        historyEntries = new ArrayList<HistoryEntry>();
        evaluator = new Calculator();

        one = (Button) rootView.findViewById(R.id.one);
        two = (Button) rootView.findViewById(R.id.two);
        three = (Button) rootView.findViewById(R.id.three);
        four = (Button) rootView.findViewById(R.id.four);
        five = (Button) rootView.findViewById(R.id.five);
        six = (Button) rootView.findViewById(R.id.six);
        seven = (Button) rootView.findViewById(R.id.seven);
        eight = (Button) rootView.findViewById(R.id.eight);
        nine = (Button) rootView.findViewById(R.id.nine);
        zero = (Button) rootView.findViewById(R.id.zero);
        plus = (Button) rootView.findViewById(R.id.plus);
        minus = (Button) rootView.findViewById(R.id.minus);
        divide = (Button) rootView.findViewById(R.id.divide);
        multiply = (Button) rootView.findViewById(R.id.multiply);
        percent = (Button) rootView.findViewById(R.id.percent);
        a_c = (Button) rootView.findViewById(R.id.ac);
        dot = (Button) rootView.findViewById(R.id.dot);
        double_equal = (Button) rootView.findViewById(R.id.double_zero);
        equal = (Button) rootView.findViewById(R.id.equal);
        gt = (Button) rootView.findViewById(R.id.gt);
        muButton = (Button) rootView.findViewById(R.id.mu);
        plus_minus = (Button) rootView.findViewById(R.id.plus_minus);
        sqrtButton = (ImageButton) rootView.findViewById(R.id.sqrt);
        ceButton = (Button) rootView.findViewById(R.id.ce);
        checkLeftButton = (Button) rootView.findViewById(R.id.checkLeft);
        checkRightButton = (ImageButton) rootView.findViewById(R.id.checkRight);
        correcButton = (ImageButton) rootView.findViewById(R.id.correct);
        auto_replay = (Button) rootView.findViewById(R.id.auto_replay);

        addgst3 = (Button) rootView.findViewById(R.id.addgst3);
        subgst3 = (Button) rootView.findViewById(R.id.subgst3);
        addgst5 = (Button) rootView.findViewById(R.id.addgst5);
        subgst5 = (Button) rootView.findViewById(R.id.subgst5);
        addgst12 = (Button) rootView.findViewById(R.id.addgst12);
        subgst12 = (Button) rootView.findViewById(R.id.subgst12);
        addgst18 = (Button) rootView.findViewById(R.id.addgst18);
        subgst18 = (Button) rootView.findViewById(R.id.subgst18);
        addgst28 = (Button) rootView.findViewById(R.id.addgst28);
        subgst28 = (Button) rootView.findViewById(R.id.subgst28);
        memoryText = (TextView) rootView.findViewById(R.id.text_memory);
        displayText = (TextView) rootView.findViewById(R.id.text_display);
        operatorText = (TextView) rootView.findViewById(R.id.text_operator);
        expressionText = (TextView) rootView.findViewById(R.id.text_expression);
        sgstText = (TextView) rootView.findViewById(R.id.text_SGST);
        gstText = (TextView) rootView.findViewById(R.id.text_GST);

        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        five.setOnClickListener(this);
        six.setOnClickListener(this);
        seven.setOnClickListener(this);
        eight.setOnClickListener(this);
        nine.setOnClickListener(this);
        zero.setOnClickListener(this);
        plus.setOnClickListener(this);
        minus.setOnClickListener(this);
        divide.setOnClickListener(this);
        multiply.setOnClickListener(this);
        a_c.setOnClickListener(this);
        percent.setOnClickListener(this);
        dot.setOnClickListener(this);
        double_equal.setOnClickListener(this);
        equal.setOnClickListener(this);
        gt.setOnClickListener(this);
        muButton.setOnClickListener(this);
        plus_minus.setOnClickListener(this);
        sqrtButton.setOnClickListener(this);
        ceButton.setOnClickListener(this);

        // add gst buttons, subtract gst buttons
        addgst3.setOnClickListener(this);
        subgst3.setOnClickListener(this);
        addgst5.setOnClickListener(this);
        subgst5.setOnClickListener(this);
        addgst12.setOnClickListener(this);
        subgst12.setOnClickListener(this);
        addgst18.setOnClickListener(this);
        subgst18.setOnClickListener(this);
        addgst28.setOnClickListener(this);
        subgst28.setOnClickListener(this);

        checkLeftButton.setOnClickListener(this);
        checkRightButton.setOnClickListener(this);

        correcButton.setOnClickListener(this);
        auto_replay.setOnClickListener(this);

        Typeface f = FontLoader.INSTANCE.getTypeface(context);

        displayText.setTypeface(f);
        memoryText.setTypeface(f);
        operatorText.setTypeface(f);
        gstText.setTypeface(f);
        sgstText.setTypeface(f);
        expressionText.setTypeface(f);

        gst3Rate = 3.0;
        gst5Rate = 5.0;
        gst12Rate = 12.0;
        gst18Rate = 18.0;
        gst28Rate = 28.0;
        gst50Rate = 50.0;

        // formatNumber drops a trailing '.0', so a rate of 18.0 labels its keys '+ 18%' and '−
        // 18%'.
        addgst3.setText("+ " + formatNumber(gst3Rate) + "%");
        addgst5.setText("+ " + formatNumber(gst5Rate) + "%");
        addgst12.setText("+ " + formatNumber(gst12Rate) + "%");
        addgst18.setText("+ " + formatNumber(gst18Rate) + "%");
        addgst28.setText("+ " + formatNumber(gst28Rate) + "%");
        subgst3.setText("− " + formatNumber(gst3Rate) + "%");
        subgst5.setText("− " + formatNumber(gst5Rate) + "%");
        subgst12.setText("− " + formatNumber(gst12Rate) + "%");
        subgst18.setText("− " + formatNumber(gst18Rate) + "%");
        subgst28.setText("− " + formatNumber(gst28Rate) + "%");
        clearGstLabels();
        displayText.addTextChangedListener(new ConverterTextWatcher(this));
        return rootView;
    }

    /**
     * Gives optional vibration and click-sound feedback, then dispatches on the view id. Each
     * branch both updates the shared state (inputText, inputState, historyEntries, entryCount) and
     * redraws the texts.
     */
    @Override
    public void onClick(View v) {

        // check vibration
        if (AppConstants.vibrateOn) {
            // Vibrate for 35 milliseconds
            vibrator.vibrate(35);

        }
        if (AppConstants.soundOn) {
            am.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
        }

        // The default branch is listed first but runs only for ids that match none of the cases
        // below.
        switch (v.getId()) {
            default: {
                // digit, double zero and dot buttons are recognised by their label
                String key = ((Button) v).getText().toString();
                // Labels other than the twelve listed fall through with no effect.
                switch (key) {
                    case ".":
                    case "0":
                    case "1":
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                    case "6":
                    case "7":
                    case "8":
                    case "9":
                    case "00":
                        // A digit after a finished step starts a new number: the old expression
                        // and input are cleared, and the counter shows the number of the row about
                        // to be formed, zero-padded to two digits (entryCount 4 shows '05').
                        if (inputState.equals("operator") || inputState.equals("equal") || inputState.equals("percent")
                                || inputState.equals("sqrt") || inputState.equals("gst") || inputState.equals("grandtotal")) {

                            expressionText.setText("");
                            resetInput();
                            if (entryCount < 9) {
                                memoryText.setText(String.format(Locale.ENGLISH, "0%d", entryCount + 1));
                            } else
                                memoryText.setText(String.format(Locale.ENGLISH, "%d", entryCount + 1));
                        }

                        // With no rows yet, the counter reads '01' while the first number is
                        // typed.
                        if (entryCount == 0) {
                            memoryText.setText(String.format(Locale.ENGLISH, "0%d", entryCount + 1));
                        }

                        // With earlier rows, the expression line shows the last result and the
                        // pending operator, e.g. '200 ×'. After a '%', '=', '√' or GST row nothing
                        // is carried over, so the line is blank.
                        if (entryCount >= 1) {
                            expressionText.setText(formatExpression(formatWithSeparators(historyEntries.get(entryCount - 1).result) + historyEntries.get(entryCount - 1).operator));
                            if ("%=＝√G".contains(historyEntries.get(entryCount - 1).operator))
                                expressionText.setText("");
                        }

                        // Input is capped: keys are taken only while fewer than 12 characters are
                        // typed.
                        if (inputText.length() < 12) {
                            operatorText.setText("");
                            operatorSymbol = "";

                            // A dot is accepted only once, and a leading dot becomes '0.'.
                            if (key.equals(".")) {
                                if (!inputText.contains(".")) {
                                    if (inputText.equals(""))
                                        inputText = "0";
                                    inputText = inputText + key;
                                    inputState = "decimal";
                                }
                            } else {
                                // Leading zeros are folded: '0' then '7' gives '7', and '0' or
                                // empty followed by '00' gives '0'.
                                if (inputText.equals("0")) {
                                    if (key.equals("0") || key.equals("00"))
                                        inputText = "0";
                                    else
                                        inputText = key;
                                } else if (inputText.equals("")) {
                                    if (!key.equals("00"))
                                        inputText = key;
                                    else
                                        inputText = "0";
                                } else
                                    inputText = inputText + key;
                                inputState = "operand";
                            }

                            displayText.setText(inputText);
                        }
                        break;
                    default:
                        break;
                }
                break;
            }

            case R.id.plus:
            case R.id.minus:
            case R.id.multiply:
            case R.id.divide:
            case R.id.mu: {
                // The operator symbol is taken from the key label, so history rows keep whatever
                // symbol the button shows.
                operatorSymbol = ((Button) v).getText().toString();
                operatorText.setText(operatorSymbol);

                // An operator pressed with nothing typed uses 0 as its operand.
                if (inputText.equals(""))
                    inputText = "0";

                // After a typed number (or a '√'), the pending operation is resolved and a row is
                // added. After an operator or a finished result, only the last row's operator is
                // swapped, so '+' then '×' keeps one row ending in '×'.
                if (!inputState.equals("operator") && !inputState.equals("equal") && !inputState.equals("percent")
                        && !inputState.equals("grandtotal") && !inputState.equals("gst")) {
                    String str = resolveCurrentValue();
                    HistoryEntry entry = new HistoryEntry();
                    entry.value = formatWithSeparators(inputText);
                    entry.operator = operatorSymbol;
                    entry.result = str;
                    // Rows are inserted at entryCount rather than appended, so after the
                    // correction key lowers the counter, a new row goes in front of the row left
                    // behind.
                    historyEntries.add(entryCount, entry);
                    entryCount = entryCount + 1;
                    // A result of 14 to 30 characters switches the display to a smaller font;
                    // resetInput restores the large one.
                    if (str.length() >= 14 && str.length() <= 30) {

                        displayText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
                    }
                    displayText.setText(str);
                } else if (entryCount > 0) {
                    historyEntries.get(entryCount - 1).operator = operatorSymbol;
                    displayText.setText(historyEntries.get(entryCount - 1).result);
                    clearGstLabels();
                    expressionText.setText("");
                }

                inputState = "operator";
                break;
            }

            case R.id.ac:
                clearAll();
                break;

            case R.id.ce:
                    // Clears only the number being typed; history rows and counters stay.
                    resetInput();
                    clearGstLabels();
                    displayText.setText("");
                    operatorText.setText("");
                break;

            case R.id.percent: {

                clearGstLabels();
                // A second '%' in a row does nothing. With rows present, the percentage applies to
                // the last result and operator: last result 200 with '+' and input 10 gives
                // '200+10%', which convertPercents rewrites to '(200)*(1+(10/100))' = 220.
                if (inputState.equals("percent") != true) {

                    if (entryCount > 0) { //already some values
                        String e = formatWithSeparators(historyEntries.get(entryCount - 1).result) + historyEntries.get(entryCount - 1).operator + formatWithSeparators(inputText) + "%";
                        // After a '%' or '√' row the percentage is of the typed number alone.
                        if (historyEntries.get(entryCount - 1).operator.equals("%") || historyEntries.get(entryCount - 1).operator.equals("√"))
                            e = formatWithSeparators(inputText) + "%";
                        // Display symbols become the evaluator's operators before the '%' rewrite,
                        // which needs '*', '/', '-', '+' or 'μ' to the left of the number.
                        e = e.replace('×', '*').replace("x", "*").replace("÷", "/").replace("−", "-").replace("＋", "+").replace("mu", "μ");
                        // If the last row was '=' or GST, the percentage is of that result alone,
                        // so result 50 gives '50%' = 0.5, and that result also becomes the typed
                        // input.
                        if (e.contains("＝") || e.contains("=") || e.contains("G")) {
                            e = formatWithSeparators(historyEntries.get(entryCount - 1).result) + "%";
                            inputText = historyEntries.get(entryCount - 1).result;
                        }
                        expressionText.setText(formatExpression(e));
                        // Two rows are written: one records the typed value together with the
                        // earlier result, and a PERCENT row holds the computed value, which the
                        // grand total adds.
                        HistoryEntry entry = new HistoryEntry();
                        entry.value = formatWithSeparators(inputText);
                        entry.operator = "%";
                        entry.result = historyEntries.get(entryCount - 1).result;
                        historyEntries.add(entryCount, entry);
                        entryCount = entryCount + 1;
                        e = convertPercents(e);
                        String str = evaluator.evaluate("", e);
                        entry = new HistoryEntry();

                        entry.value = "PERCENT";
                        entry.operator = "%";
                        entry.result = str;
                        historyEntries.add(entryCount, entry);
                        entryCount = entryCount + 1;

                        displayText.setText(str);
                        operatorText.setText("");

                        // The counter shows two digits up to 9 ('07') and the plain number from
                        // 10.
                        if (entryCount > 9)
                            memoryText.setText("" + entryCount);
                        else
                            memoryText.setText("0" + entryCount);

                    } else if (entryCount == 0 & (!inputText.equals("0") & !inputText.equals(""))) {
                        // With no rows and a nonzero input, the number alone is taken as a
                        // percentage: '25%' becomes '(1*(25/100))' = 0.25, and both new rows carry
                        // that value.
                        String e = inputText + "%";
                        e = convertPercents(e);
                        String str = evaluator.evaluate("", e);
                        HistoryEntry entry = new HistoryEntry();
                        entry.value = formatWithSeparators(inputText);
                        entry.operator = "%";
                        entry.result = str;
                        historyEntries.add(entryCount, entry);
                        entryCount = entryCount + 1;
                        entry = new HistoryEntry();
                        entry.value = "PERCENT";
                        entry.operator = "%";
                        entry.result = str;
                        historyEntries.add(entryCount, entry);
                        entryCount = entryCount + 1;

                        expressionText.setText(formatWithSeparators(inputText) + " %");
                        displayText.setText(str);
                        operatorText.setText("");

                        if (entryCount > 9)
                            memoryText.setText("" + entryCount);
                        else
                            memoryText.setText("0" + entryCount);
                    }
                }
                // A '%' that added no row leaves the state as it was.
                if (entryCount > 0)
                    inputState = "percent";
                break;
            }

            case R.id.equal: {

                clearGstLabels();
                // Pressing '=' twice in a row does nothing. After a typed number the pending
                // operation is resolved into an '=' row; after a finished result only '=' is
                // shown.
                if (!inputState.equals("equal")) {
                    operatorSymbol = "=";

                    // The "operator" state does not count as a finished result, and inputText
                    // still holds the earlier number, so '5', '+', '=' resolves '5+5' and gives
                    // 10.
                    if (!isOperatorState()) {
                        String str = resolveCurrentValue();
                        HistoryEntry entry = new HistoryEntry();
                        entry.value = formatWithSeparators(inputText);
                        entry.operator = operatorSymbol;
                        entry.result = str;
                        historyEntries.add(entryCount, entry);
                        entryCount = entryCount + 1;
                        if (str.length() >= 14 && str.length() <= 30) {

                            displayText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
                        }
                        displayText.setText(str);
                        operatorText.setText("");
                    } else {

                        expressionText.setText("");
                        operatorText.setText("=");
                    }

                    String equalResult;
                    // With exactly one row, the counter drops to zero, so the EQUAL row is
                    // inserted at index 0 and the earlier row moves past the counter: typing 7
                    // then '=' leaves EQUAL(7) at index 0 and entryCount at 1.
                    if (entryCount == 1) {
                        entryCount = entryCount - 1;
                        equalResult = inputText;
                    } else if (entryCount == 0)
                        equalResult = historyEntries.get(entryCount).result;
                    else
                        equalResult = historyEntries.get(entryCount - 1).result;
                    // The EQUAL row carries the answer, and the grand total counts rows with this
                    // label.
                    HistoryEntry entry = new HistoryEntry();
                    entry.value = "EQUAL";
                    entry.operator = operatorSymbol;
                    entry.result = equalResult;
                    historyEntries.add(entryCount, entry);
                    entryCount = entryCount + 1;
                    if (entryCount <= 9)
                        memoryText.setText(String.format(Locale.ENGLISH, "0%d", entryCount));
                    else
                        memoryText.setText(String.format(Locale.ENGLISH, "%d", entryCount));
                    inputState = "equal";
                }
                break;
            }

            case R.id.addgst3:
                applyGstOperation(gst3Rate, "+");
                break;

            case R.id.subgst3:
                applyGstOperation(gst3Rate, "-");
                break;

            case R.id.addgst5:
                applyGstOperation(gst5Rate, "+");
                break;

            case R.id.subgst5:
                applyGstOperation(gst5Rate, "-");
                break;

            case R.id.addgst12:
                applyGstOperation(gst12Rate, "+");
                break;

            case R.id.subgst12:
                applyGstOperation(gst12Rate, "-");
                break;

            case R.id.subgst18:
                applyGstOperation(gst18Rate, "-");
                break;

            case R.id.addgst18:
                applyGstOperation(gst18Rate, "+");
                break;

            case R.id.addgst28:
                applyGstOperation(gst28Rate, "+");
                break;

            case R.id.subgst28:
                applyGstOperation(gst28Rate, "-");
                break;

            case R.id.gt:
                clearGstLabels();
                // Sums over the whole list, not just up to entryCount. Every PERCENT result is
                // added, plus each EQUAL result that does not directly follow a PERCENT row, so an
                // '=' pressed right after '%' is not counted twice. Rows EQUAL 10, PERCENT 20,
                // EQUAL 20, EQUAL 5 give '0.0 + 10 + 20 + 5' = 35. Typed, GST and plain '=' rows
                // are not counted.
                if (!inputState.equals("grandtotal")) {
                    String str = "0.0";
                    boolean isPercent = false;
                    for (int i = 0; i < historyEntries.size(); i++) {
                        String operation = historyEntries.get(i).value;
                        String value = historyEntries.get(i).result;
                        if (operation.equals("PERCENT")) {
                            //only add the "EQUAL =" not the "=" after the PERCENT
                            str = str + " + " + value;
                            isPercent = true;
                        } else {
                            if (operation.equals("EQUAL") && !isPercent)
                                str = str + " + " + value;
                            isPercent = false;
                        }
                    }

                    str = evaluator.evaluate("", str);
                    inputState = "grandtotal";
                    // The GRANDTOTAL row uses '=' as its operator, so a following digit blanks the
                    // expression and resolveCurrentValue starts again from the typed number.
                    HistoryEntry entry = new HistoryEntry();
                    entry.value = "GRANDTOTAL";

                    entry.operator = "=";
                    entry.result = str;
                    historyEntries.add(entryCount, entry);
                    entryCount = entryCount + 1;
                    operatorText.setText("");
                    displayText.setText(str);
                    expressionText.setText(getString(R.string.str_grand_total));
                    if (entryCount <= 9)
                        memoryText.setText(String.format(Locale.ENGLISH, "0%d", entryCount));
                    else
                        memoryText.setText(String.format(Locale.ENGLISH, "%d", entryCount));
                }
                break;

            case R.id.sqrt: {

                String result;
                HistoryEntry entry;
                clearGstLabels();
                operatorSymbol = "√";

                // After a typed number, the pending operation is resolved first and its row stores
                // the value with thousands separators. After a finished result, the root is taken
                // of the last row as it stands.
                if (!isOperatorState()) {
                    result = resolveCurrentValue();

                    entry = new HistoryEntry();
                    entry.value = formatWithSeparators(inputText);
                    entry.operator = operatorSymbol;

                    entry.result = formatWithSeparators(result);
                    historyEntries.add(entryCount, entry);
                    entryCount = entryCount + 1;
                    if (result.length() >= 14 && result.length() <= 30) {
                        displayText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
                    }
                    displayText.setText(formatWithSeparators(result));
                    operatorText.setText("");
                } else {

                    expressionText.setText("");
                    operatorText.setText("√");
                }
                // The root is always taken of the last row's result. A SQRT row is then added and
                // the root also becomes inputText, so a following operator key continues from the
                // root, since resolveCurrentValue returns the typed input after a row ending in
                // '√'.
                String str = historyEntries.get(entryCount - 1).result;
                expressionText.setText(formatExpression(operatorSymbol + formatWithSeparators(historyEntries.get(entryCount - 1).result)));

                result = evaluator.evaluate("", "sqrt(" + str + ")");
                entry = new HistoryEntry();
                entry.value = "SQRT";
                entry.operator = operatorSymbol;
                entry.result = result;
                historyEntries.add(entryCount, entry);
                entryCount = entryCount + 1;
                inputText = result;
                displayText.setText(result);
                operatorText.setText("");
                if (entryCount <= 9)
                    memoryText.setText("0" + entryCount);
                else
                    memoryText.setText("" + entryCount);
                inputState = "sqrt";
                break;
            }

            case R.id.plus_minus:

                // Flips the sign through a double: '12' becomes -12.0, then '-12' once the
                // trailing '.0' is cut. Text that does not parse is left unchanged.
                try {
                    if (!inputText.equals("")) {
                        Double d = Double.valueOf(inputText);
                        d = d * -1;
                        inputText = Double.toString(d);
                        if (inputText.substring(inputText.length() - 2, inputText.length()).equals(".0"))
                            inputText = inputText.substring(0, inputText.length() - 2);
                        displayText.setText(inputText);
                    }
                } catch (NumberFormatException e) {
                }
                break;

            case R.id.correct:
                clearGstLabels();

                // Backspace. After an operator or '=', it steps the counter back one row instead,
                // so the next row is inserted in that slot and the old row is pushed past the
                // counter. Otherwise it drops the last typed character, and an emptied input shows
                // '0'.
                if (inputState.equals("operator") || inputState.equals("equal") == true) {  //if they click operation or equal delete that said operator
                    entryCount = entryCount - 1;
                    operatorSymbol = "";
                    operatorText.setText("");
                    inputState = "operand";
                } else if (inputText.length() > 0) {
                    inputText = inputText.substring(0, inputText.length() - 1);
                    if (inputText.equals("")) {
                        inputText = "0";
                        operatorText.setText("");
                        operatorSymbol = "";
                        if (entryCount == 0)
                            memoryText.setText(getString(R.string.double_zero));
                    }
                    displayText.setText(inputText);
                }
                break;

            case R.id.auto_replay:

                // The Handler is created in the click callback, which runs on the UI thread, so it
                // is bound to that thread's looper while the work runs on a new thread.
                Handler handler = new Handler();
                Thread receivedData = new Thread(new RefreshRunnable(this, handler));
                receivedData.start();

                break;
            // The left arrow steps back and then shows the row; it stops at row 0.
            case R.id.checkLeft:
                entryIndex--;
                if (entryIndex == -1)
                    entryIndex = 0;
                updateExpressionDisplay();
                break;

            case R.id.checkRight:
                // The right arrow shows the current row and then steps forward, wrapping to 0 at
                // the end of the list, so after a right press the cursor already points at the
                // next row.
                if (historyEntries.size() >= entryIndex && historyEntries.size() != 0) {
                    updateExpressionDisplay();
                    entryIndex = entryIndex + 1;
                    if (entryIndex == historyEntries.size())
                        entryIndex = 0;
                }
                break;

        }
    }

    /**
     * Rounds to two decimals, halves up, starting from the double's shortest text form: 2.345
     * gives 2.35, and 18.0 gives 18.00.
     */
    public static BigDecimal toBigDecimal(double v) {
        return BigDecimal.valueOf(v).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Turns a rate or amount into short text: 5.0 becomes '5.0' and then '5', while a value with
     * real decimals such as 2.5 stays '2.5'. Any failure yields '0'.
     */
    public final String formatNumber(Double d) {
        String s = "0";
        try {
            s = String.valueOf(d);
            if ((s.substring(s.length() - 2, s.length()).equals(".0")))
                s = s.replace(".0", "");
        } catch (Exception ex) {
            s = "0";
        }
        return s;
    }

    /**
     * Full reset of the input, every text, the history and both counters; the counter text takes
     * the double_zero string.
     */
    public final void clearAll() {
        resetInput();

        displayText.setText("0");
        operatorText.setText("");
        memoryText.setText(getString(R.string.double_zero));
        expressionText.setText("");
        clearGstLabels();
        historyEntries.clear();
        entryCount = NO_INDEX;
        entryIndex = NO_INDEX;
    }

    /**
     * Splits a tax amount into the two labels, with gst50Rate as the first share: a = 18.0
     * computes 18 × 50 / 100 = 9 for each half. The first label shows the whole amount as 'GST =
     * 18'.
     */
    public final void updateGstLabels(double a) {
        String e = "(" + a + "* " + gst50Rate + ") / 100";
        e = evaluator.evaluate("", e);
        String eSGST = "(" + a + "* (100 - " + gst50Rate + ")) / 100";
        eSGST = evaluator.evaluate("", eSGST);
        gstText.setText(formatExpression("GST=" + formatWithSeparators(String.valueOf(a))));
        sgstText.setText("CGST=" + formatWithSeparators(e) + " SGST=" + formatWithSeparators(eSGST));
    }

    /**
     * Redraws the screen for the row at entryIndex while browsing. Rows labelled EQUAL, PERCENT,
     * GRANDTOTAL, SQRT or GST show their result, other rows show their typed value, and the
     * expression line is rebuilt from the row before.
     */
    public final void updateExpressionDisplay() {
        String tempAmount;
        String tempOperator;
        String tempValue;

        clearGstLabels();

        // With no rows, the cursor is pinned to 0 and only the closing block below runs.
        if (entryIndex < 0 || entryCount == 0) {
            entryIndex = 0;
        } else {
            // Rows at or past entryCount, such as one left behind by the correction key, are not
            // shown.
            if ((entryIndex >= 0) & (entryIndex < entryCount)) {

                tempValue = historyEntries.get(entryIndex).value;
                tempOperator = historyEntries.get(entryIndex).operator;

                //check for '=' as a value for displayText
                if (tempValue.equals("EQUAL") || tempValue.equals("PERCENT") || tempValue.equals("GRANDTOTAL") || tempValue.equals("SQRT") || tempValue.contains("GST"))
                    displayText.setText(historyEntries.get(entryIndex).result);
                else
                    displayText.setText(tempValue);


                operatorText.setText(historyEntries.get(entryIndex).operator);
                try {

                    // Row 0 has no predecessor, so get(-1) throws and the catch leaves the
                    // expression empty; this also skips the GST recomputation for a GST row in
                    // slot 0.
                    tempAmount = historyEntries.get(entryIndex - 1).operator;

                    //if it is a GST entry recompute its amounts
                    if (historyEntries.get(entryIndex).value.contains("GST")) {
                        String d = historyEntries.get(entryIndex).baseAmount;
                        String o = historyEntries.get(entryIndex).value.substring(3, 4);
                        String r = historyEntries.get(entryIndex).value.substring(4, historyEntries.get(entryIndex).value.length());
                        GstResult ge = computeGst(Double.valueOf(d), Double.valueOf(r), o);
                        tempAmount = formatWithSeparators(ge.baseAmount) + o + r;
                        tempAmount = tempAmount + "%GST=";
                        expressionText.setText(formatExpression(tempAmount));
                        displayText.setText(adjustDisplaySize(ge.result));
                        operatorText.setText("");
                    } else if ("√".contains(tempOperator)) {
                        expressionText.setText(formatExpression(tempAmount + formatWithSeparators(historyEntries.get(entryIndex - 1).result)));
                        operatorText.setText("=");
                    } else if ("%=＝√G".contains(tempAmount))
                        expressionText.setText((""));
                    else
                        expressionText.setText(formatExpression(formatWithSeparators(historyEntries.get(entryIndex - 1).result) + tempAmount));

                } catch (Exception ex) {
                    expressionText.setText("");
                }

                // The counter shows the browsed row's 1-based number, zero-padded, so index 3
                // shows '04'.
                if (entryIndex < 9)
                    memoryText.setText("0" + (entryIndex + 1));
                else
                    memoryText.setText("" + (entryIndex + 1));
            }

        }

        // At the last current row, the expression reads 'ANS.', except for a GST row, which keeps
        // its own expression. A grand-total row reads 'GRAND TOTAL', and with no rows the line is
        // blank.
        if (entryIndex >= entryCount - 1) {
            if (entryCount == 0 || !historyEntries.get(entryIndex).value.contains("GST"))
                expressionText.setText("ANS.");
            operatorText.setText("");
            if (entryCount >= 1) {
                if (historyEntries.get(entryIndex).value.equals("GRANDTOTAL"))
                    expressionText.setText("GRAND TOTAL");
            } else if (entryCount == 0)
                expressionText.setText("");
        }
    }

    /**
     * Shrinks the display font for long results (14 to 30 characters): 36 dip in landscape, 30 in
     * portrait. The text is returned unchanged so a call can sit inside setText.
     */
    public final String adjustDisplaySize(String str) {
        if (str.length() >= 14 && str.length() <= 30) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                displayText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
            } else
                displayText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
        }
        return str;
    }

    /**
     * Clears the typed number, operator and state, and restores the large display font (38 dip
     * landscape, 50 portrait) that a long result may have shrunk. History rows and counters are
     * untouched.
     */
    public final void resetInput() {
        inputText = "";
        operatorSymbol = "";

        inputState = "";
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            displayText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 38);
        } else
            displayText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
        clearGstLabels();
    }

    public final void clearGstLabels() {
        sgstText.setText("");
        gstText.setText("");
    }

    /**
     * Normalises an expression for display. All spaces are removed, each operator symbol in ASCII
     * or display form is padded with spaces, doubled spaces are collapsed and the ends are
     * trimmed. '1,200×5=' becomes '1,200 × 5 =', and a leading minus is padded too, so '-5'
     * becomes '− 5'.
     */
    public final String formatExpression(String expr) {
        expr = expr.replace(" ", "");
        expr = expr.replace("×", " × ");
        expr = expr.replace("*", " × ");
        expr = expr.replace("x", " × ");
        expr = expr.replace("÷", " ÷ ");
        expr = expr.replace("/", " ÷ ");
        expr = expr.replace("−", " − ");
        expr = expr.replace("-", " − ");
        expr = expr.replace("＋", " + ");
        expr = expr.replace("+", " + ");
        expr = expr.replace("μ", " mu ");
        expr = expr.replace("mu", " mu ");
        expr = expr.replace("=", " = ");
        expr = expr.replace("＝", " = ");
        expr = expr.replace("√", " √ ");
        expr = expr.replace("%", " % ");
        expr = expr.replace("  ", " ");
        expr = expr.trim();
        return expr;
    }

    /**
     * Groups thousands in English style with up to twelve decimals and no trailing zeros:
     * '1234567.50' becomes '1,234,567.5' and '1200.0' becomes '1,200'. Text that does not parse,
     * including text already grouped such as '1,200', comes back as it is, so applying this twice
     * gives the same text.
     */
    public final String formatWithSeparators(String s) {
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
        formatter.applyPattern("###,###,###,###.############");
        try {
            s = formatter.format(Double.valueOf(s));
        } catch (NumberFormatException e) {
        }
        return s;
    }


    /**
     * True when the screen shows a finished result (after '=', '%', grand total, '√' or a GST key)
     * rather than typed input. The "operator" state counts as not finished, so '=' or '√' right
     * after an operator still resolves a row.
     */
    public final Boolean isOperatorState() {
        if (inputState.equals("equal") || inputState.equals("percent") || inputState.equals("grandtotal") || inputState.equals("sqrt"))
            return Boolean.TRUE;
        else if (inputState.equals("gst"))
                    return Boolean.TRUE;
                else

                    return Boolean.FALSE;
    }

    /**
     * Rewrites each '%' into plain arithmetic, leftmost first, after dropping commas. When an
     * operator precedes the number, everything left of the operator becomes the base: '200+10%'
     * becomes '(200)*(1+(10/100))' = 220, '200-10%' gives 180, '200*10%' becomes
     * '(200)*(1*(10/100))' = 20, and 'μ' gives '(200)/(1-(10/100))' ≈ 222.22.
     */
    public final String convertPercents(String s) {
        String expr = s.replace(",", "");
        while (expr.contains("%")) {
            int i = expr.indexOf("%");
            String expr1 = expr.substring(0, i);
            String expr2 = expr.substring(i + 1, expr.length());
            int j = i;
            String substr;
            // After this loop, substr is the first character left of the number that is not a
            // digit or dot, and j is its index. If the scan reaches the start, j is 0 and substr is
            // a digit or the number's sign.
            do {
                substr = expr.substring(j - 1, j);
            } while ((--j > 0) && ".0123456789".contains(substr));
            if (j == 0 || ".0123456789".contains(substr)) {
                // Only a number precedes the '%', so it becomes a plain fraction: "50%" gives
                // "(1*(50/100))" = 0.5, and "-50%" gives -0.5.
                expr = "(1*(" + expr1.substring(0, i) + "/100))" + expr2;
            } else {
                String str;
                StringBuilder stringBuilder;
                if (substr.equals("μ")) {
                    // str becomes the base to the left of the operator, and expr1 becomes the
                    // number between the operator and the '%'.
                    str = expr1.substring(0, j);
                    j++;
                    expr1 = expr1.substring(j, i);
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("(");
                    stringBuilder.append(str);
                    stringBuilder.append(")/(1-(");
                } else {
                    str = expr1.substring(0, j);
                    j++;
                    expr1 = expr1.substring(j, i);
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("(");
                    stringBuilder.append(str);
                    stringBuilder.append(")*(1");
                    stringBuilder.append(substr);
                    stringBuilder.append("(");
                }
                expr = stringBuilder.append(expr1).append("/100))").append(expr2).toString();
            }
        }
        return expr;
    }

    /**
     * Works out the value the typed number produces against the last row. After a GST row
     * (operator 'G'), that row's result is returned and the typed number ignored. After any other
     * arithmetic operator, it evaluates last result, operator and input, e.g. 200 '×' 3 gives 600
     * and '200 × 3 =' on the expression line. After '=', '%', '√' or 'mu', or with no rows, the
     * typed number itself is returned.
     */
    public final String resolveCurrentValue() {
        String str;
        if (entryCount != 0 && !historyEntries.get(entryCount - 1).operator.equals("＝")
                && !historyEntries.get(entryCount - 1).operator.equals("=")) {
            if ("G".contains(historyEntries.get(entryCount - 1).operator)) {
                clearGstLabels();
                expressionText.setText("");

                return historyEntries.get(entryCount - 1).result;
            }
            if (!"%√G".contains(historyEntries.get(entryCount - 1).operator) && !historyEntries.get(entryCount - 1).operator.equals("mu")) {
                String e = formatWithSeparators(historyEntries.get(entryCount - 1).result) + historyEntries.get(entryCount - 1).operator + formatWithSeparators(inputText);
                str = evaluator.evaluate("", e);
                expressionText.setText(formatExpression(e + " ="));
                return str;
            }
            expressionText.setText("");
        }
        str = inputText;
        return str;
    }

    /**
     * Adds or removes GST at the given rate, choosing the base by state. A second GST key in a row
     * reuses the previous base, so 100 '+18%' gives 118.00 and then '+5%' gives 105.00 rather than
     * compounding. After typed input, the pending operation is resolved and recorded in an '='
     * row. After another finished result, the last row's result is used; with no rows, the typed
     * number.
     */
    public final void applyGstOperation(Double rate, String operator) {
        operatorSymbol = "G";
        String baseValue;
        if (inputState.equals("gst")) {
            baseValue = tempGst;
        } else if (!isOperatorState()) {
            baseValue = resolveCurrentValue();
            HistoryEntry entry = new HistoryEntry();
            entry.value = formatWithSeparators(inputText);
            entry.operator = "=";
            entry.result = baseValue;
            historyEntries.add(entryCount, entry);
            entryCount = entryCount + 1;
        } else if (entryCount > 0) {
            expressionText.setText("");
            operatorText.setText("");
            baseValue = historyEntries.get(entryCount - 1).result;
        } else {
            baseValue = inputText;
        }

        // Commas from the thousands format are stripped so the base parses as a double.
        tempGst = baseValue;
        tempGst = tempGst.replace(",", "");
        inputState = "gst";
        try {
            num = Double.parseDouble(tempGst);
            GstResult gstResult = computeGst(num, rate, operator);
            HistoryEntry entry = new HistoryEntry();
            entry.baseAmount = gstResult.baseAmount;
            // The GST row stores the sign and rate in its value ('GST+18'), which
            // updateExpressionDisplay later reads back by position.
            entry.value = "GST" + operator + formatNumber(rate);
            entry.operator = "G";
            entry.result = gstResult.result;
            historyEntries.add(entryCount, entry);
            entryCount = entryCount + 1;
            expressionText.setText(formatExpression(formatWithSeparators(baseValue) + operator + formatNumber(rate) + "%GST="));
            displayText.setText(adjustDisplaySize(gstResult.result));
            if (entryCount <= 9)
                memoryText.setText("0" + entryCount);
            else
                memoryText.setText("" + entryCount);
        } catch (NumberFormatException e) {
            // A base that does not parse, such as an empty input, clears everything and shows
            // 'Invalid Number'.
            clearAll();
            displayText.setText("Invalid Number");
        }
    }

    /**
     * Computes GST on n, rounding to two decimals with toBigDecimal. Adding: tax = rate × n / 100
     * and result = n + tax, so 100 at 18 gives 18.00 and 118.00. Removing treats n as
     * tax-inclusive: net = n / (1 + rate/100) and tax = n − net, so 100 at 5 gives 95.24 and 4.76.
     * The tax is then passed to updateGstLabels, which rewrites the CGST/SGST labels.
     */
    public final GstResult computeGst(Double n, Double gstRate, String operator) {
                GstResult e = new GstResult();
                nn = toBigDecimal(n);
                if (operator.contains("+")) {
                    percent_b = toBigDecimal(n1 = ((gstRate.doubleValue() * n.doubleValue()) / 100));
                    nn = nn.add(percent_b);
                } else if (operator.contains("-")) {
                    aa = toBigDecimal(n2 = n.doubleValue() / ((gstRate.doubleValue() / 100) + 1));
                    percent_b = nn.subtract(aa);
                    nn = aa;
                }
                // baseAmount keeps the unrounded input as Double text, e.g. '100.0'.
                e.baseAmount = n.toString();
                e.result = nn.toString();
                String s = percent_b.toString();
                double a = percent_b.doubleValue();
                double g = gstRate.doubleValue();

                updateGstLabels(a);


        return e;
    }
}
