/*
 * Keeps a set of sensitive words read from an asset file and reports which of them appear inside a
 * text. Both methods are synchronized on the class, so a search never sees the set while load is
 * refilling it. Before load runs, nothing is found.
 */
package com.weltaria.common.sensitiveword;

import com.weltaria.common.UserAppHelper;
import com.weltaria.common.utils.LogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Finds the sensitive words of assets/sensitive_words.txt (one a line) in a text, ignoring case.
 */
public class SensitiveWordFilter {
    private static final String WORDS_FILE = "sensitive_words.txt";
    private static final Set<String> words = new HashSet<>();

    public static synchronized void load() {
        // Clearing first makes a reload replace the list. If reading fails midway, the words read
        // so far stay.
        words.clear();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                UserAppHelper.curApp().getAssets().open(WORDS_FILE), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.trim().length() > 0) {
                    // Each word is trimmed and lowered with Locale.ROOT, so matching does not
                    // depend on the device language.
                    words.add(line.trim().toLowerCase(Locale.ROOT));
                }
            }
        } catch (Exception e) {
            LogUtil.logErrorDev("sensitive words not loaded: " + e);
        }
    }

    /**
     * The sensitive words that the text contains; empty when there is none.
     */
    public static synchronized Set<String> findWords(String text) {
        Set<String> found = new LinkedHashSet<>();
        if (text == null) {
            return found;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : words) {
            // This is a plain substring test, so a word also matches inside a longer word. Results
            // follow the iteration order of the set, not the place of each word in the text.
            if (lower.contains(word)) {
                found.add(word);
            }
        }
        return found;
    }
}
