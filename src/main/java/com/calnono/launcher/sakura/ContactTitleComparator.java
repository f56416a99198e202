package com.calnono.launcher.sakura;

import java.text.Collator;
import java.util.Comparator;
import java.util.Map;

/**
 * Orders list maps by "title" using the default-locale Collator. Titles must be Strings, or the
 * Collator throws ClassCastException.
 */
class ContactTitleComparator implements Comparator {

    /**
     * Collator instance.
     */
    private final Collator collator;

    ContactTitleComparator() {
        collator = Collator.getInstance();
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compare(Object o1, Object o2) {
        return compareByTitle((Map<String, Object>) o1, (Map<String, Object>) o2);
    }

    public int compareByTitle(Map<String, Object> o1, Map<String, Object> o2) {
        return collator.compare(o1.get("title"), o2.get("title"));
    }
}
