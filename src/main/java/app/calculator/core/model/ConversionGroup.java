/*
 * One converter group: its type code, title string and icon drawable resource ids, and its units;
 * the no-argument constructor leaves an empty list.
 */
package app.calculator.core.model;

import java.util.ArrayList;
import java.util.List;

public class ConversionGroup {
    public int type;
    public int titleRes;
    public int imageRes;
    public List<UnitItem> units = new ArrayList<UnitItem>();

    public ConversionGroup() {
    }

    public ConversionGroup(int type, int titleRes, int imageRes, List<UnitItem> units) {
        this.type = type;
        this.titleRes = titleRes;
        this.imageRes = imageRes;
        this.units = units;
    }
}
