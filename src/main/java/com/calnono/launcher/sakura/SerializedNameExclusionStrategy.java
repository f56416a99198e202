/*
 * Gson exclusion strategy that keeps only fields annotated with @SerializedName; fields without it
 * are skipped, and no class is skipped.
 */
package com.calnono.launcher.sakura;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.annotations.SerializedName;

class SerializedNameExclusionStrategy implements ExclusionStrategy {

    /**
     * Parent instance.
     */
    final AppListAdapter adapter;

    SerializedNameExclusionStrategy(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // A field without the annotation returns true here, which tells Gson to leave it out.
        SerializedName sn = f.getAnnotation(SerializedName.class);
        return sn == null;
    }
}
