// Stand-in for the maker's language-picker module (com.lanbenix.languagepicker), which cannot be had:
// one language the picker offers.
package com.lanbenix.languagepicker.model;

import java.util.Locale;

public final class LanguageItem {
    private final Locale locale;

    public LanguageItem(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LanguageItem && ((LanguageItem) o).locale.equals(locale);
    }

    @Override
    public int hashCode() {
        return locale.hashCode();
    }

    @Override
    public String toString() {
        return "LanguageItem(" + locale.toLanguageTag() + ")";
    }
}
