/*
 * Carries the bottom sheet to CurrencyClickListener, which reads the sheet's listener field
 * through it.
 */
package app.calculator;

import app.ui.adapters.CurrencyAdapter;

public final class CurrencySheetListener implements CurrencyAdapter.CurrencySelectListener {
    public final CurrencyBottomSheet fragment;

    public CurrencySheetListener(CurrencyBottomSheet fragment) {
        this.fragment = fragment;
    }
}
