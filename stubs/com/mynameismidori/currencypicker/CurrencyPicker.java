// Stand-in for the currency picker library (not served here): a dialog listing java.util.Currency's
// currencies by name; a tap hands the currency to the listener. It has no flags, so their id is 0.
package com.mynameismidori.currencypicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Currency;
import java.util.List;

public class CurrencyPicker extends DialogFragment {
    private CurrencyPickerListener listener;

    public static CurrencyPicker newInstance(String title) {
        CurrencyPicker picker = new CurrencyPicker();
        Bundle args = new Bundle();
        args.putString("title", title);
        picker.setArguments(args);
        return picker;
    }

    public void setListener(CurrencyPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<Currency> currencies = new ArrayList<>(Currency.getAvailableCurrencies());
        currencies.sort(Comparator.comparing(Currency::getDisplayName));
        String[] names = new String[currencies.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = currencies.get(i).getDisplayName() + " (" + currencies.get(i).getSymbol() + ")";
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setItems(names, (dialog, which) -> {
                    Currency c = currencies.get(which);
                    listener.onSelectCurrency(c.getDisplayName(), c.getCurrencyCode(), c.getSymbol(), 0);
                })
                .create();
    }
}
