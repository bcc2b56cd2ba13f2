/*
 * Unit-converter screen: a fragment with its own numeric keypad, two unit spinners and a
 * horizontal list of conversion groups, which converts whatever is in the input field into the
 * output field. The input field's text watcher, both spinner listeners, the group list click,
 * onResume and the AC and long-press backspace actions all call convert with the current or empty
 * input text. convert reads the selected units of currentConversion and computes the result with a
 * per-pair temperature formula, reciprocal arithmetic or a plain factor product. It writes the
 * result through a formatter rebuilt from preferences. The chosen group and unit positions are
 * saved under last_conversion, last_from_unit and last_to_unit and restored in onCreateView, which
 * relies on the context and preferences fields that onCreate sets first.
 */
package app.calculator;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.adapters.IconSpinnerAdapter;
import app.ui.adapters.UnitSpinnerAdapter;
import app.calculator.core.conversion.CurrencyRepository;
import app.calculator.core.model.ConversionGroup;
import app.calculator.core.model.UnitItem;
import app.util2.AppConstants;
import app.ads.AppPrefs;
import app.ads.FontLoader;

import androidx.fragment.app.Fragment;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import net.jalvilio.citizengstcalculator.R;
import net.jalvilio.citizengstcalculator.helper.HorizontalListView;

// Unit converter screen with its own keypad

public class ConverterFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Keypad controls; onCreateView binds each to onClick, and backspace also to onLongClick.
     */
    public ImageButton copyButton, backspaceButton, reverseButton;
    public Button buttonZero, buttonOne, buttonTwo, buttonThree, buttonFour, buttonFive, buttonSix;
    public Button buttonSeven, buttonEight, buttonNine, buttonAc, buttonDot, buttonDoubleZero, buttonMinus;
    /**
     * inputField holds the typed number; outputField only receives convert's formatted result and
     * is copied on long press.
     */
    public EditText inputField, outputField;
    public Vibrator vibrator;
    public AudioManager audioManager;
    /**
     * Set in onCreate and used by onCreateView, createFormatter and the copy action.
     */
    public Context context;
    /**
     * Shared CurrencyRepository instance, created lazily in onCreateView; it supplies the groups
     * list and the gas-mark helpers used by temperature conversion.
     */
    public CurrencyRepository conversionCatalog;
    /**
     * Group whose units back both spinners; convert indexes its units by the spinners' selected
     * positions, so it is replaced only together with the spinner adapters, as showConversion
     * does.
     */
    public ConversionGroup currentConversion;
    public Spinner fromUnitSpinner, toUnitSpinner;
    public AppPrefs preferences;
    public HorizontalListView conversionList;
    public TextView inputUnitLabel, outputUnitLabel, memoryText;
    public ImageView memoryImage;
    /**
     * Attached last in onCreateView, so earlier setup steps do not reach convert through text
     * changes.
     */
    public TextWatcher inputWatcher;

    /**
     * Converts text from the from-spinner unit to the to-spinner unit of currentConversion,
     * refreshes both unit labels and writes the formatted result to outputField. Both spinner
     * positions must be valid indices into currentConversion.units.
     */
    public final void convert(String text) {
        UnitItem from = currentConversion.units.get(fromUnitSpinner.getSelectedItemPosition());
        UnitItem to = currentConversion.units.get(toUnitSpinner.getSelectedItemPosition());
        inputUnitLabel.setText(from.labelRes);
        outputUnitLabel.setText(to.labelRes);
        double res = 0;
        double value;
        // The group's type selects the arithmetic: 3 uses per-pair temperature formulas, 6 handles
        // a reciprocal unit, and any other type falls to the default factor product.
        switch (currentConversion.type) {
            case 3: {
                // temperature, unit codes 900 to 908
                value = c.c.b.c.a_2.y(text);
                int fromCode = from.code;
                int toCode = to.code;
                // Identical codes leave value as read. Otherwise the outer switch picks the target
                // code and a nested switch picks the formula by source code; a source code not
                // listed there leaves value unchanged.
                if (fromCode != toCode) {
                    switch (toCode) {
                        // Into 900: from 901, 212 gives (212-32)*5/9 = 100; from 902, 300 gives
                        // 26.85; from 908 the value first goes through gasMarkToFahrenheit and
                        // then the same formula as from 901.
                        case 900:
                            switch (fromCode) {
                                case 901:
                                    value = (value - 32.0) * 5.0 / 9.0;
                                    break;
                                case 902:
                                    value = value - 273.15;
                                    break;
                                case 903:
                                    value = (value - 491.67) * 5.0 / 9.0;
                                    break;
                                case 904:
                                    value = 100.0 - value * 2.0 / 3.0;
                                    break;
                                case 905:
                                    value = value * 100.0 / 33.0;
                                    break;
                                case 906:
                                    value = value * 5.0 / 4.0;
                                    break;
                                case 907:
                                    value = (value - 7.5) * 40.0 / 21.0;
                                    break;
                                case 908:
                                    value = (conversionCatalog.gasMarkToFahrenheit(value) - 32.0) * 5.0 / 9.0;
                                    break;
                            }
                            break;
                        // Into 901 the whole source dispatch is delegated to
                        // conversionCatalog.toFahrenheit, which receives the source code.
                        case 901:
                            value = conversionCatalog.toFahrenheit(fromCode, value);
                            break;
                        // Into 902: from 900, 25 gives 298.15; from 903, 491.67 gives 491.67*5/9 =
                        // 273.15.
                        case 902:
                            switch (fromCode) {
                                case 900:
                                    value = value + 273.15;
                                    break;
                                case 901:
                                    value = (value + 459.67) * 5.0 / 9.0;
                                    break;
                                case 903:
                                    value = value * 5.0 / 9.0;
                                    break;
                                case 904:
                                    value = 373.15 - value * 2.0 / 3.0;
                                    break;
                                case 905:
                                    value = value * 100.0 / 33.0 + 273.15;
                                    break;
                                case 906:
                                    value = value * 5.0 / 4.0 + 273.15;
                                    break;
                                case 907:
                                    value = (value - 7.5) * 40.0 / 21.0 + 273.15;
                                    break;
                                case 908:
                                    value = (conversionCatalog.gasMarkToFahrenheit(value) + 459.67) * 5.0 / 9.0;
                                    break;
                            }
                            break;
                        // Into 903: from 901, 32 gives 491.67; from 902, 100 gives 180.
                        case 903:
                            switch (fromCode) {
                                case 900:
                                    value = (value + 273.15) * 9.0 / 5.0;
                                    break;
                                case 901:
                                    value = value + 459.67;
                                    break;
                                case 902:
                                    value = value * 9.0 / 5.0;
                                    break;
                                case 904:
                                    value = 671.67 - value * 6.0 / 5.0;
                                    break;
                                case 905:
                                    value = value * 60.0 / 11.0 + 491.67;
                                    break;
                                case 906:
                                    value = value * 9.0 / 4.0 + 491.67;
                                    break;
                                case 907:
                                    value = (value - 7.5) * 24.0 / 7.0 + 491.67;
                                    break;
                                case 908:
                                    value = conversionCatalog.gasMarkToFahrenheit(value) + 459.67;
                                    break;
                            }
                            break;
                        // Into 904 the scale runs downward: from 900, 0 gives (100-0)*1.5 = 150
                        // and 100 gives 0.
                        case 904:
                            switch (fromCode) {
                                case 900:
                                    value = (100.0 - value) * 1.5;
                                    break;
                                case 901:
                                    value = (212.0 - value) * 5.0 / 6.0;
                                    break;
                                case 902:
                                    value = (373.15 - value) * 1.5;
                                    break;
                                case 903:
                                    value = (671.67 - value) * 5.0 / 6.0;
                                    break;
                                case 905:
                                    value = (33.0 - value) * 50.0 / 11.0;
                                    break;
                                case 906:
                                    value = (80.0 - value) * 1.875;
                                    break;
                                case 907:
                                    value = (60.0 - value) * 20.0 / 7.0;
                                    break;
                                case 908:
                                    value = (212.0 - conversionCatalog.gasMarkToFahrenheit(value)) * 5.0 / 6.0;
                                    break;
                            }
                            break;
                        // Into 905: from 900, 100 gives 33; from 901, 212 gives 180*11/60 = 33.
                        case 905:
                            switch (fromCode) {
                                case 900:
                                    value = value * 33.0 / 100.0;
                                    break;
                                case 901:
                                    value = (value - 32.0) * 11.0 / 60.0;
                                    break;
                                case 902:
                                    value = (value - 273.15) * 33.0 / 100.0;
                                    break;
                                case 903:
                                    value = (value - 491.67) * 11.0 / 60.0;
                                    break;
                                case 904:
                                    value = 33.0 - value * 11.0 / 50.0;
                                    break;
                                case 906:
                                    value = value * 33.0 / 80.0;
                                    break;
                                case 907:
                                    value = (value - 7.5) * 22.0 / 35.0;
                                    break;
                                case 908:
                                    value = (conversionCatalog.gasMarkToFahrenheit(value) - 32.0) * 11.0 / 60.0;
                                    break;
                            }
                            break;
                        // Into 906: from 900, 100 gives 80; from 901, 212 gives 180*4/9 = 80.
                        case 906:
                            switch (fromCode) {
                                case 900:
                                    value = value * 4.0 / 5.0;
                                    break;
                                case 901:
                                    value = (value - 32.0) * 4.0 / 9.0;
                                    break;
                                case 902:
                                    value = (value - 273.15) * 4.0 / 5.0;
                                    break;
                                case 903:
                                    value = (value - 491.67) * 4.0 / 9.0;
                                    break;
                                case 904:
                                    value = 80.0 - value * 8.0 / 15.0;
                                    break;
                                case 905:
                                    value = value * 80.0 / 33.0;
                                    break;
                                case 907:
                                    value = (value - 7.5) * 32.0 / 21.0;
                                    break;
                                case 908:
                                    value = (conversionCatalog.gasMarkToFahrenheit(value) - 32.0) * 4.0 / 9.0;
                                    break;
                            }
                            break;
                        // Into 907 the offset 7.5 is added after scaling: from 900, 100 gives
                        // 52.5+7.5 = 60.
                        case 907:
                            switch (fromCode) {
                                case 900:
                                    value = value * 21.0 / 40.0 + 7.5;
                                    break;
                                case 901:
                                    value = (value - 32.0) * 7.0 / 24.0 + 7.5;
                                    break;
                                case 902:
                                    value = (value - 273.15) * 21.0 / 40.0 + 7.5;
                                    break;
                                case 903:
                                    value = (value - 491.67) * 7.0 / 24.0 + 7.5;
                                    break;
                                case 904:
                                    value = 60.0 - value * 7.0 / 20.0;
                                    break;
                                case 905:
                                    value = value * 35.0 / 22.0 + 7.5;
                                    break;
                                case 906:
                                    value = value * 21.0 / 32.0 + 7.5;
                                    break;
                                case 908:
                                    value = (conversionCatalog.gasMarkToFahrenheit(value) - 32.0) * 7.0 / 24.0 + 7.5;
                                    break;
                            }
                            break;
                        // Into 908 the source is first brought to 901 through toFahrenheit, then
                        // one of two linear pieces applies: 350 gives 350*0.04-10 = 4, while 250
                        // gives 250*0.01-2 = 0.5.
                        case 908: {
                            double fahrenheit = conversionCatalog.toFahrenheit(fromCode, value);
                            if (fahrenheit >= 275.0) {
                                value = fahrenheit * 0.04 - 10.0;
                            } else if (!(fahrenheit < 275.0)) {
                                // only reached when the value is NaN
                                value = 0.0;
                            } else {
                                value = fahrenheit * 0.01 - 2.0;
                            }
                            // Results below zero are clamped, so 150 gives 150*0.01-2 = -0.5,
                            // which becomes 0.
                            if (value < 0.0) {
                                value = 0.0;
                            }
                            break;
                        }
                    }
                }
                // Empty input always gives 0, even when a formula above would have added an
                // offset.
                res = text.isEmpty() ? 0 : value;
                break;
            }
            case 6: {
                // unit code 302 is the inverse of the other units of this group
                value = c.c.b.c.a_2.y(text);
                // Zero input and identical units skip the arithmetic and keep the value as read,
                // which also keeps both divisions below from dividing by zero.
                if (from.code != to.code && value != 0.0) {
                    BigDecimal result;
                    // From 302 the value is inverted: with both factors 1, an input of 4 gives 1/4
                    // = 0.25, the quotient rounded to 16 significant digits by DECIMAL64 before
                    // the multiply.
                    if (from.code == 302) {
                        result = new BigDecimal(from.toBaseFactor)
                                .divide(new BigDecimal(value), MathContext.DECIMAL64)
                                .multiply(new BigDecimal(to.fromBaseFactor));
                    } else if (to.code == 302) {
                        // The quotient is rounded to 16 significant digits, whatever the
                        // scale of the factors.
                        result = new BigDecimal(to.fromBaseFactor)
                                .divide(new BigDecimal(value).multiply(new BigDecimal(from.toBaseFactor)), MathContext.DECIMAL64);
                    } else {
                        // Between two ordinary units of this group the factors are multiplied with
                        // no MathContext, so nothing is rounded until doubleValue.
                        BigDecimal factor = new BigDecimal(from.toBaseFactor).multiply(new BigDecimal(to.fromBaseFactor));
                        result = new BigDecimal(value).multiply(factor);
                    }
                    // doubleValue rounds the BigDecimal result to the nearest double before
                    // formatting.
                    res = result.doubleValue();
                } else {
                    res = value;
                }
                break;
            }
            default:
                // Default groups: a toBaseFactor of 1000 and a fromBaseFactor of 1 turn 2.5 into
                // 2500, the product being taken in BigDecimal and turned back into a double.
                res = c.c.b.c.a_2.y(text);
                if (from.code != to.code) {
                    BigDecimal factor = new BigDecimal(from.toBaseFactor).multiply(new BigDecimal(to.fromBaseFactor));
                    res = new BigDecimal(res).multiply(factor).doubleValue();
                }
        }
        String resStr;
        // Formatting can throw, for instance NumberFormatException when number_decimals is not an
        // integer or StringIndexOutOfBoundsException when a separator preference is empty; the
        // output is then cleared instead of the exception escaping.
        try {
            resStr = createFormatter().format(res);
        } catch (Exception e) {
            resStr = "";
        }
        outputField.setText(resStr);
    }

    /**
     * Builds a new formatter on every call, so preference changes appear on the next conversion.
     * It starts from the English number format and applies the saved decimal count, decimal
     * separator and grouping separator, with string resources as defaults.
     */
    public final DecimalFormat createFormatter() {
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
        // number_decimals is stored as a string; "2" shows 3.14159 as 3.14, while no minimum is
        // set, so 2.5 stays 2.5 rather than 2.50.
        format.setMaximumFractionDigits(Integer.parseInt(preferences.prefs.getString("number_decimals",
                preferences.context.getString(R.string.default_number_decimals))));
        DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
        // Only the first character of the stored separator is used.
        symbols.setDecimalSeparator(preferences.prefs.getString("decimal_separator",
                preferences.context.getString(R.string.default_decimal_separator)).charAt(0));
        String selected = preferences.prefs.getString("group_separator",
                preferences.context.getString(R.string.default_group_separator));
        // Grouping is off when the stored value equals the group_separator_none string; otherwise
        // its first character separates thousands, so a stored space shows 1234567 as 1 234 567.
        boolean grouping = !selected.equals(context.getString(R.string.group_separator_none));
        format.setGroupingUsed(grouping);
        if (grouping) {
            symbols.setGroupingSeparator(selected.charAt(0));
        }
        // getDecimalFormatSymbols hands back a copy, so the edits above take effect only once set
        // back here.
        format.setDecimalFormatSymbols(symbols);
        return format;
    }

    /**
     * Switches the screen to conversionGroup: both spinners share one adapter over its units, each
     * listener converts and saves its position, and the saved positions are then restored. The
     * listeners are attached before setSelection so that restoring a selection can lead to a
     * conversion.
     */
    public void showConversion(ConversionGroup conversionGroup) {
        currentConversion = conversionGroup;
        List<UnitItem> units = conversionGroup.units;
        UnitSpinnerAdapter spinnerAdapter = new UnitSpinnerAdapter(context, units);
        fromUnitSpinner.setAdapter(spinnerAdapter);
        toUnitSpinner.setAdapter(spinnerAdapter);
        fromUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Child 0 is the view showing the current selection; its text colour is set each
                // time a unit is picked.
                TextView spinnerText = (TextView) parent.getChildAt(0);
                spinnerText.setTextColor(getResources().getColor(R.color.display_result_text_color));
                convert(inputField.getText().toString());
                // The position is saved after converting; a group switch resets both keys to 0 and
                // 1 before calling showConversion.
                preferences.prefs.edit().putInt("last_from_unit", pos).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        toUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                TextView spinnerText = (TextView) parent.getChildAt(0);
                spinnerText.setTextColor(getResources().getColor(R.color.display_result_text_color));
                convert(inputField.getText().toString());
                preferences.prefs.edit().putInt("last_to_unit", pos).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Defaults 0 and 1 make a first visit convert from the group's first unit to its second.
        fromUnitSpinner.setSelection(preferences.prefs.getInt("last_from_unit", 0));
        toUnitSpinner.setSelection(preferences.prefs.getInt("last_to_unit", 1));
        // The memory image and text show the group's icon and title.
        memoryImage.setImageResource(conversionGroup.imageRes);
        memoryText.setText(conversionGroup.titleRes);
    }

    /**
     * Inflates the layout, binds every control, wires the listeners, restores the last group and
     * only then attaches the text watcher.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_converter, container, false);
        // Lazy creation of the shared repository; later fragment instances reuse it and its
        // groups.
        if (CurrencyRepository.instance == null) {
            CurrencyRepository.instance = new CurrencyRepository();
        }
        conversionCatalog = CurrencyRepository.instance;
        // An empty placeholder keeps currentConversion non-null until showConversion replaces it
        // below.
        currentConversion = new ConversionGroup();

        inputUnitLabel = view.findViewById(R.id.input_unit);
        outputUnitLabel = view.findViewById(R.id.output_unit);
        memoryText = view.findViewById(R.id.text_memory);
        buttonOne = view.findViewById(R.id.one);
        buttonTwo = view.findViewById(R.id.two);
        buttonThree = view.findViewById(R.id.three);
        buttonFour = view.findViewById(R.id.four);
        buttonFive = view.findViewById(R.id.five);
        buttonSix = view.findViewById(R.id.six);
        buttonSeven = view.findViewById(R.id.seven);
        buttonEight = view.findViewById(R.id.eight);
        buttonNine = view.findViewById(R.id.nine);
        buttonZero = view.findViewById(R.id.zero);
        reverseButton = view.findViewById(R.id.reverse);
        backspaceButton = view.findViewById(R.id.backspace);
        copyButton = view.findViewById(R.id.copy);
        buttonMinus = view.findViewById(R.id.minus);
        buttonAc = view.findViewById(R.id.ac);
        buttonDot = view.findViewById(R.id.dot);
        buttonDoubleZero = view.findViewById(R.id.double_zero);
        inputField = view.findViewById(R.id.input);
        outputField = view.findViewById(R.id.output);
        // One typeface from FontLoader is applied to both fields and all three labels.
        Typeface typeface = FontLoader.INSTANCE.getTypeface(context);
        inputField.setTypeface(typeface);
        outputField.setTypeface(typeface);
        outputUnitLabel.setTypeface(typeface);
        inputUnitLabel.setTypeface(typeface);
        memoryText.setTypeface(typeface);
        conversionList = view.findViewById(R.id.horizontal_list);
        fromUnitSpinner = view.findViewById(R.id.fromUnit);
        toUnitSpinner = view.findViewById(R.id.toUnit);
        CoordinatorLayout coordinatorLayout = view.findViewById(R.id.cl);


        buttonOne.setOnClickListener(this);
        buttonTwo.setOnClickListener(this);
        buttonThree.setOnClickListener(this);
        buttonFour.setOnClickListener(this);
        buttonFive.setOnClickListener(this);
        buttonSix.setOnClickListener(this);
        buttonSeven.setOnClickListener(this);
        buttonEight.setOnClickListener(this);
        buttonNine.setOnClickListener(this);
        buttonZero.setOnClickListener(this);
        buttonMinus.setOnClickListener(this);
        buttonDot.setOnClickListener(this);
        buttonDoubleZero.setOnClickListener(this);
        reverseButton.setOnClickListener(this);
        backspaceButton.setOnClickListener(this);
        buttonAc.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        // Long clicks go only to the output field, which copies, and backspace, which clears.
        outputField.setOnLongClickListener(this);
        backspaceButton.setOnLongClickListener(this);

        // Focus stays on the input field while the system keyboard is suppressed, so input comes
        // from the keypad buttons.
        inputField.requestFocus();
        inputField.setShowSoftInputOnFocus(false);
        // memoryImage must be bound before the showConversion call below, which sets its image.
        memoryImage = view.findViewById(R.id.image_memory);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // The icon list has fourteen entries, positions 0 to 13, and a clicked position is used
        // directly as an index into conversionCatalog.groups.
        IconSpinnerAdapter adapter = new IconSpinnerAdapter(getContext(),
                new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13});
        conversionList.setAdapter(adapter);

        // Only position 3 gets the signed flag, so a minus sign is accepted there; on start the
        // flag follows the saved group, afterwards the clicked position.
        inputField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | (preferences.prefs.getInt("last_conversion", 0) == 3 ? InputType.TYPE_NUMBER_FLAG_SIGNED : 0));
        conversionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // A group switch sets the input type, clears the input, resets both unit positions
                // before showConversion reads them, converts again and moves the list highlight.
                inputField.setInputType(position == 3
                        ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED
                        : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                inputField.setText("");
                // This conversion still uses the previous group, since currentConversion is
                // replaced only by showConversion below.
                convert("");
                preferences.prefs.edit().putInt("last_conversion", position).apply();
                preferences.prefs.edit().putInt("last_from_unit", 0).apply();
                preferences.prefs.edit().putInt("last_to_unit", 1).apply();
                showConversion(conversionCatalog.groups.get(position));
                convert(inputField.getText().toString());
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
                memoryImage.setImageResource(conversionCatalog.groups.get(position).imageRes);
                memoryText.setText(conversionCatalog.groups.get(position).titleRes);
            }
        });

        // The saved group is highlighted and shown at start; getGroup is used here, while clicks
        // use groups.get.
        adapter.selectedPosition = preferences.prefs.getInt("last_conversion", 0);
        adapter.notifyDataSetChanged();
        showConversion(conversionCatalog.getGroup(preferences.prefs.getInt("last_conversion", 0)));

        inputWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit, from the keypad or from setText, reconverts the whole text.
            public void afterTextChanged(Editable s) {
                convert(s.toString());
            }
        };
        inputField.addTextChangedListener(inputWatcher);
        return view;
    }

    @Override
    public void onResume() {
        // Reconverts on return so formatting preferences changed elsewhere apply to the shown
        // result.
        super.onResume();
        convert(inputField.getText().toString());
    }


    /**
     * Handles every keypad button: optional feedback first, then an edit of inputField whose text
     * watcher triggers convert. Any exception from these steps is swallowed, leaving the screen as
     * the failed step left it.
     */
    public void onClick(View v) {
        try {
            // AppConstants flags switch feedback: a 35 ms vibration and a click sound at half
            // volume.
            if (AppConstants.vibrateOn)
                vibrator.vibrate(35);
            if (AppConstants.soundOn)
                audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
            Editable editable;
            switch (v.getId()) {
                default: {
                    // Buttons without their own case, the digits 1 to 9, append their label; a
                    // lone "0" is replaced, so 0 then 7 gives 7 rather than 07.
                    String txt = ((Button) v).getText().toString();
                    if (inputField.getText().toString().equals("0"))
                        inputField.setText(txt);
                    else
                        inputField.append(txt);
                    editable = inputField.getText();
                    // setText resets the cursor, so it is moved back to the end of the text.
                    inputField.setSelection(editable.length());
                    break;
                }
                case R.id.dot: {
                    // Empty input becomes "0." and a lone "-" becomes "-0.", so a digit always
                    // precedes the point in those cases.
                    if (inputField.getText().toString().isEmpty())
                        inputField.setText("0.");
                    else if (inputField.getText().toString().equals("-"))
                        inputField.append("0.");
                    else
                        inputField.append(".");
                    editable = inputField.getText();
                    inputField.setSelection(editable.length());
                    break;
                }
                case R.id.copy: {
                    // Copies a line such as "5 A = 10 B" built from the input, both unit labels
                    // and the output; empty input copies nothing and shows the negative toast.
                    int messageRes = R.string.toast_copied_negative;
                    if (!inputField.getText().toString().isEmpty()) {
                        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Conversion Result", inputField.getText().toString() +
                                " " + context.getString(currentConversion.units.get(fromUnitSpinner.getSelectedItemPosition()).labelRes) +
                                " = " + outputField.getText().toString() + " " +
                                context.getString(currentConversion.units.get(toUnitSpinner.getSelectedItemPosition()).labelRes));
                        clipboard.setPrimaryClip(clip);
                        messageRes = R.string.toast_copied_positive;
                    }
                    showToast(messageRes);
                    break;
                }
                case R.id.minus: {
                    inputField.append("-");
                    editable = inputField.getText();
                    inputField.setSelection(editable.length());
                    break;
                }
                case R.id.ac: {
                    // Setting "0" fires the watcher, which converts "0"; the explicit convert("")
                    // then runs last and sets the output.
                    inputField.setText("0");
                    convert("");
                    break;
                }
                case R.id.double_zero: {
                    // "0" stays unchanged, empty input gets a single 0 and anything else gets 00,
                    // so 5 becomes 500.
                    String inputVal = inputField.getText().toString();
                    if (!inputVal.equals("0"))
                        if (inputVal.length() == 0)
                            inputField.append("0");
                        else
                            inputField.append("00");
                    editable = inputField.getText();
                    inputField.setSelection(editable.length());
                    break;
                }
                case R.id.zero: {
                    // A lone 0 is not repeated; unlike the other keys this one does not move the
                    // cursor.
                    if (!inputField.getText().toString().equals("0")) {
                        inputField.append("0");
                    }
                    break;
                }
                case R.id.backspace: {
                    // Drops the last character; on empty text substring throws and the outer catch
                    // leaves the field as it was.
                    String str = inputField.getText().toString().substring(0, inputField.getText().toString().length() - 1);
                    inputField.setText(str);
                    editable = inputField.getText();
                    inputField.setSelection(editable.length());
                    break;
                }
                case R.id.reverse: {
                    // Swapping positions fires both spinner listeners, which convert and save the
                    // new positions.
                    int pos1 = fromUnitSpinner.getSelectedItemPosition();
                    int pos2 = toUnitSpinner.getSelectedItemPosition();
                    fromUnitSpinner.setSelection(pos2);
                    toUnitSpinner.setSelection(pos1);
                    break;
                }
            }
        } catch (Exception e) {

        }
    }

    public void showToast(int messageRes) {
        // Shows the given string resource as a long toast.
        Toast.makeText(getContext(), messageRes, Toast.LENGTH_LONG).show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets context and preferences, both of which onCreateView needs.
        super.onCreate(savedInstanceState);
        context = getContext();
        preferences = AppPrefs.getInstance(getContext());
    }

    /**
     * Long press on backspace clears the input and output; long press on the output copies its
     * displayed text alone. Returns false, so the event is not marked consumed.
     */
    public boolean onLongClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.backspace: {
                    inputField.setText("");
                    convert("");
                    break;
                }
                case R.id.output: {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Conversion Result", ((EditText) v).getText().toString());
                    clipboard.setPrimaryClip(clip);
                    showToast(R.string.toast_copied_positive);
                    break;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }
}
