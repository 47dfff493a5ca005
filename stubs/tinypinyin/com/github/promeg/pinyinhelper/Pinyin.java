/* Stand-in for TinyPinyin (com.github.promeg.pinyinhelper), not served by any registry: only the members this app calls. */
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;
import android.os.Build;

import java.text.Normalizer;
import java.util.Locale;

public final class Pinyin {

    private static Transliterator transliterator;

    private Pinyin() {
    }

    /**
     * Pinyin of a Chinese character in upper case without tones ('中' gives "ZHONG", 'ü' is written
     * "V" as in the real library); any other character is returned as it is. The readings come
     * from the platform's ICU "Han-Latin" transliterator (Android 10+); on older systems every
     * character is returned as it is.
     */
    public static String toPinyin(char c) {
        if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return String.valueOf(c);
        }
        String latin = hanToLatin(String.valueOf(c)).trim();
        latin = latin.replaceAll("[üǖǘǚǜ]", "v").replaceAll("[ÜǕǗǙǛ]", "V");
        latin = Normalizer.normalize(latin, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        if (latin.isEmpty() || !latin.matches("[A-Za-z]+")) {
            return String.valueOf(c);
        }
        return latin.toUpperCase(Locale.US);
    }

    private static synchronized String hanToLatin(String text) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin");
        }
        return transliterator.transliterate(text);
    }
}
