/*
 * Hands back entry zero of a LocaleList, so callers only pass the list.
 */
package compat;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleHelper {
    /**
     * The preferred locale: the first entry of the list. Needs API 24.
     */
    public static Locale firstLocale(LocaleList locales) {
        return locales.get(0);
    }
}
