/*
 * Builds the unit converter's fixed table of groups and units in the constructor and serves them
 * by list position. Most groups are factor tables. Each unit stores a factor to its group's base
 * unit, the one with factor 1. Through unit(), it also stores the reciprocal from the base, and
 * both are kept as decimal strings. Temperature units all carry factor 1 and are instead mapped by
 * code through toFahrenheit, with gasMarkToFahrenheit for gas marks. The group order is part of
 * the contract, since getGroup and getIconItem address groups by index.
 */
package app.calculator.core.conversion;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.calculator.core.model.ConversionGroup;
import app.calculator.core.model.UnitItem;

import net.jalvilio.citizengstcalculator.R;

/**
 * The converter's fourteen groups. Factor groups convert by value * from.toBaseFactor *
 * to.fromBaseFactor; position 3 is temperature (type 3) and the fuel group (type 6) has the inverse
 * unit 302.
 */
public class CurrencyRepository {
    /**
     * Group type codes stored in ConversionGroup.type; every group added below uses one of these
     * three.
     */
    public static final int TYPE_FACTOR = 0;
    public static final int TYPE_TEMPERATURE = 3;
    public static final int TYPE_FUEL = 6;
    public static CurrencyRepository instance = null;
    /**
     * Filled once by the constructor; a group's list position is the index that getGroup and
     * getIconItem take, so reordering the adds changes which group each index names.
     */
    public List<ConversionGroup> groups = new ArrayList<ConversionGroup>();

    /**
     * Pair of string and drawable resource ids for one group, as getIconItem returns them.
     */
    public static class IconItem {
        public int labelRes;
        public int iconRes;

        public IconItem(int labelRes, int iconRes) {
            this.labelRes = labelRes;
            this.iconRes = iconRes;
        }
    }

    public CurrencyRepository() {
        // Metre is the length base: 1 mile is 1609.344 of it, and unit() stores 1 / 0.001 = 1000
        // as the millimetre's factor from the base.
        groups.add(new ConversionGroup(TYPE_FACTOR, R.string.group_length, R.drawable.converter_length, Arrays.asList(
                unit(100, R.string.unit_millimetre, "0.001"),
                unit(101, R.string.unit_centimetre, "0.01"),
                unit(102, R.string.unit_metre, "1"),
                unit(103, R.string.unit_kilometre, "1000"),
                unit(104, R.string.unit_inch, "0.0254"),
                unit(105, R.string.unit_foot, "0.3048"),
                unit(106, R.string.unit_yard, "0.9144"),
                unit(107, R.string.unit_mile, "1609.344"),
                unit(108, R.string.unit_nautical_mile, "1852"))));
        // Square metre is the area base; each imperial factor is the square of its length factor,
        // as 0.3048 squared is 0.09290304.
        groups.add(new ConversionGroup(TYPE_FACTOR, R.string.group_area, R.drawable.converter_area, Arrays.asList(
                unit(200, R.string.unit_square_millimetre, "0.000001"),
                unit(201, R.string.unit_square_centimetre, "0.0001"),
                unit(202, R.string.unit_square_metre, "1"),
                unit(203, R.string.unit_hectare, "10000"),
                unit(204, R.string.unit_square_kilometre, "1000000"),
                unit(205, R.string.unit_square_inch, "0.00064516"),
                unit(206, R.string.unit_square_foot, "0.09290304"),
                unit(207, R.string.unit_square_yard, "0.83612736"),
                unit(208, R.string.unit_acre, "4046.8564224"))));
        // Litre is the volume base, so the cubic metre is 1000 and the millilitre 0.001.
        groups.add(new ConversionGroup(TYPE_FACTOR, R.string.group_volume, R.drawable.converter_volume, Arrays.asList(
                unit(400, R.string.unit_millilitre, "0.001"),
                unit(401, R.string.unit_litre, "1"),
                unit(402, R.string.unit_cubic_metre, "1000"),
                unit(403, R.string.unit_us_fluid_ounce, "0.0295735295625"),
                unit(404, R.string.unit_us_gallon, "3.785411784"),
                unit(405, R.string.unit_uk_gallon, "4.54609"),
                unit(406, R.string.unit_cubic_inch, "0.016387064"),
                unit(407, R.string.unit_cubic_foot, "28.316846592"))));
        // Every temperature factor is 1, so a factor conversion leaves the value unchanged; codes
        // 900 to 908 are the ones toFahrenheit switches on.
        groups.add(new ConversionGroup(TYPE_TEMPERATURE, R.string.group_temperature, R.drawable.converter_temperature, Arrays.asList(
                unit(900, R.string.unit_celsius, "1"),
                unit(901, R.string.unit_fahrenheit, "1"),
                unit(902, R.string.unit_kelvin, "1"),
                unit(903, R.string.unit_rankine, "1"),
                unit(904, R.string.unit_delisle, "1"),
                unit(905, R.string.unit_newton, "1"),
                unit(906, R.string.unit_reaumur, "1"),
                unit(907, R.string.unit_romer, "1"),
                unit(908, R.string.unit_gas_mark, "1"))));
        // Kilogram is the mass base; the ounce factor is the pound factor divided by 16, and the
        // stone is 14 pounds.
        groups.add(new ConversionGroup(TYPE_FACTOR, R.string.group_mass, R.drawable.converter_mass, Arrays.asList(
                unit(500, R.string.unit_milligram, "0.000001"),
                unit(501, R.string.unit_gram, "0.001"),
                unit(502, R.string.unit_kilogram, "1"),
                unit(503, R.string.unit_tonne, "1000"),
                unit(504, R.string.unit_ounce, "0.028349523125"),
                unit(505, R.string.unit_pound, "0.45359237"),
                unit(506, R.string.unit_stone, "6.35029318"))));
        // Kilometre per hour is the speed base. 1 m/s is 3.6 km/h, so converting 10 m/s to knots
        // gives 10 * 3.6 * (1 / 1.852), about 19.44.
        groups.add(new ConversionGroup(TYPE_FACTOR, R.string.group_speed, R.drawable.converter_speed, Arrays.asList(
                unit(600, R.string.unit_kilometre_per_hour, "1"),
                unit(601, R.string.unit_metre_per_second, "3.6"),
                unit(602, R.string.unit_mile_per_hour, "1.609344"),
                unit(603, R.string.unit_knot, "1.852"),
                unit(604, R.string.unit_foot_per_second, "1.09728"))));
        // Base km/L. Unit 302 is the inverse, km/L = 100 / (L/100 km).
        groups.add(new ConversionGroup(TYPE_FUEL, R.string.group_fuel, R.drawable.converter_fuel, Arrays.asList(
                unit(300, R.string.unit_kilometre_per_litre, "1"),
                unit(301, R.string.unit_mile_per_us_gallon, "0.425143707430272"),
                new UnitItem(302, R.string.unit_litre_per_100_kilometre, "100", "100"),
                unit(303, R.string.unit_mile_per_uk_gallon, "0.354006189934647"))));
        // Second is the time base; the year is fixed at 365 days of 86400 s, giving 31536000.
        groups.add(new ConversionGroup(TYPE_FACTOR, R.string.group_time, R.drawable.converter_time, Arrays.asList(
                unit(700, R.string.unit_millisecond, "0.001"),
                unit(701, R.string.unit_second, "1"),
                unit(702, R.string.unit_minute, "60"),
                unit(703, R.string.unit_hour, "3600"),
                unit(704, R.string.unit_day, "86400"),
                unit(705, R.string.unit_week, "604800"),
                unit(706, R.string.unit_year, "31536000"))));
        // Pascal is the pressure base; the bar is 100000 Pa and the standard atmosphere 101325 Pa.
        groups.add(new ConversionGroup(TYPE_FACTOR, R.string.group_pressure, R.drawable.converter_pressure, Arrays.asList(
                unit(800, R.string.unit_pascal, "1"),
                unit(801, R.string.unit_kilopascal, "1000"),
                unit(802, R.string.unit_bar, "100000"),
                unit(803, R.string.unit_atmosphere, "101325"),
                unit(804, R.string.unit_psi, "6894.757293168361"),
                unit(805, R.string.unit_millimetre_of_mercury, "133.322387415"))));
        // Joule is the energy base; a watt hour is 3600 J because it is one watt for 3600 seconds.
        groups.add(new ConversionGroup(TYPE_FACTOR, R.string.group_energy, R.drawable.converter_energy, Arrays.asList(
                unit(1000, R.string.unit_joule, "1"),
                unit(1001, R.string.unit_kilojoule, "1000"),
                unit(1002, R.string.unit_calorie, "4.184"),
                unit(1003, R.string.unit_kilocalorie, "4184"),
                unit(1004, R.string.unit_watt_hour, "3600"),
                unit(1005, R.string.unit_kilowatt_hour, "3600000"),
                unit(1006, R.string.unit_btu, "1055.05585262"))));
        // Watt is the power base; fractional factors such as the BTU per hour still get a
        // reciprocal rounded to 16 significant digits in unit().
        groups.add(new ConversionGroup(TYPE_FACTOR, R.string.group_power, R.drawable.converter_power, Arrays.asList(
                unit(1100, R.string.unit_watt, "1"),
                unit(1101, R.string.unit_kilowatt, "1000"),
                unit(1102, R.string.unit_horsepower, "745.69987158227022"),
                unit(1103, R.string.unit_metric_horsepower, "735.49875"),
                unit(1104, R.string.unit_btu_per_hour, "0.29307107017"))));
        // Byte is the data base with binary multiples of 1024, so the kilobyte is 1024 and the bit
        // 0.125, whose reciprocal from the base is 8.
        groups.add(new ConversionGroup(TYPE_FACTOR, R.string.group_data, R.drawable.converter_data, Arrays.asList(
                unit(1200, R.string.unit_bit, "0.125"),
                unit(1201, R.string.unit_byte, "1"),
                unit(1202, R.string.unit_kilobyte, "1024"),
                unit(1203, R.string.unit_megabyte, "1048576"),
                unit(1204, R.string.unit_gigabyte, "1073741824"),
                unit(1205, R.string.unit_terabyte, "1099511627776"))));
        // Arcsecond is the angle base. The degree is 3600 and the turn is 360 * 3600 = 1296000.
        // The radian factor is 648000 / pi arcseconds.
        groups.add(new ConversionGroup(TYPE_FACTOR, R.string.group_angle, R.drawable.converter_angle, Arrays.asList(
                unit(1300, R.string.unit_degree, "3600"),
                unit(1301, R.string.unit_radian, "206264.80624709636"),
                unit(1302, R.string.unit_gradian, "3240"),
                unit(1303, R.string.unit_arcminute, "60"),
                unit(1304, R.string.unit_arcsecond, "1"),
                unit(1305, R.string.unit_turn, "1296000"))));
        // Newton is the force base; the kilogram-force is standard gravity, 9.80665 N.
        groups.add(new ConversionGroup(TYPE_FACTOR, R.string.group_force, R.drawable.converter_force, Arrays.asList(
                unit(1400, R.string.unit_newton_force, "1"),
                unit(1401, R.string.unit_kilonewton, "1000"),
                unit(1402, R.string.unit_dyne, "0.00001"),
                unit(1403, R.string.unit_kilogram_force, "9.80665"),
                unit(1404, R.string.unit_pound_force, "4.4482216152605"))));
    }

    /**
     * A unit whose fromBaseFactor is the reciprocal of its toBaseFactor, to 16 digits.
     */
    public static UnitItem unit(int code, int labelRes, String toBaseFactor) {
        // MathContext.DECIMAL64 rounds the quotient to 16 significant digits, so 1 / 3 becomes
        // 0.3333333333333333, while 1 / 0.001 stays exact and prints as 1000 through
        // toPlainString. A factor of "0" would throw ArithmeticException, and a non-numeric string
        // would throw NumberFormatException.
        String fromBaseFactor = BigDecimal.ONE.divide(new BigDecimal(toBaseFactor), MathContext.DECIMAL64).toPlainString();
        return new UnitItem(code, labelRes, toBaseFactor, fromBaseFactor);
    }

    public ConversionGroup getGroup(int position) {
        // Valid positions follow the order of the adds above, 0 to 13; anything else makes
        // List.get throw IndexOutOfBoundsException.
        return groups.get(position);
    }

    public IconItem getIconItem(int key) {
        // The key is a group position, as in getGroup; a new IconItem is built on each call from
        // the group's title and image resources.
        ConversionGroup group = groups.get(key);
        return new IconItem(group.titleRes, group.imageRes);
    }

    public double toFahrenheit(int code, double value) {
        // Each case maps a unit code to degrees Fahrenheit; code 901 is already Fahrenheit, and
        // any code not listed falls to default and is also returned unchanged.
        switch (code) {
            case 900:
                // 100 Celsius gives 100 * 9 / 5 + 32 = 212.
                return value * 9.0 / 5.0 + 32.0;
            case 902:
                // Kelvin: 273.15 gives 491.67 - 459.67 = 32.
                return value * 9.0 / 5.0 - 459.67;
            case 903:
                // Rankine degrees are Fahrenheit-sized, so only the offset differs: 491.67 gives
                // 32.
                return value - 459.67;
            case 904:
                // Delisle runs downward from boiling: 0 gives 212 and 150 gives 212 - 180 = 32.
                return 212.0 - value * 6.0 / 5.0;
            case 905:
                // Newton: 33 gives 33 * 60 / 11 + 32 = 212.
                return value * 60.0 / 11.0 + 32.0;
            case 906:
                // Reaumur: 80 gives 80 * 9 / 4 + 32 = 212.
                return value * 9.0 / 4.0 + 32.0;
            case 907:
                // Romer: 60 gives (60 - 7.5) * 24 / 7 + 32 = 180 + 32 = 212.
                return (value - 7.5) * 24.0 / 7.0 + 32.0;
            case 908:
                return gasMarkToFahrenheit(value);
            case 901:
            default:
                return value;
        }
    }

    /**
     * Inverse of the gas-mark formula in ConverterFragment: mark 1 and up is f * 0.04 - 10, below
     * that f * 0.01 - 2.
     */
    public double gasMarkToFahrenheit(double mark) {
        // Marks from 1 up use the upper rule: mark 4 gives (4 + 10) * 25 = 350.
        if (mark >= 1.0) {
            return (mark + 10.0) * 25.0;
        }
        // Below 1 the lower rule applies: mark 0.5 gives 2.5 * 100 = 250, and mark 0 gives 200.
        return (mark + 2.0) * 100.0;
    }
}
