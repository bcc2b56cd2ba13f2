/*
 * Callback receiving the picked currency together with a base currency.
 */
package app.calculator;

import app.model.CurrencyItem;

public interface CurrencyPickHandler {
    void onCurrencyPicked(CurrencyItem currency, String baseCurrency);
}
