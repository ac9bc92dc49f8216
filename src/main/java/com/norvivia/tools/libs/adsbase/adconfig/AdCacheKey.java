/*
 * Builds a cache key from a category and two strings. The constructor normalizes both strings and
 * then computes a hash from a seed string plus whichever of them are non-null, passed through
 * FileUtils.digest. equals and hashCode rest only on that hash, so category plays no part in
 * equality. complete records whether both strings survived normalization.
 */
package com.norvivia.tools.libs.adsbase.adconfig;

import com.norvivia.tools.libs.common.codec.FileUtils;
import com.norvivia.tools.libs.util.text.StringUtils;
import com.norvivia.tools.libs.adsbase.AdsBaseStrings;

public class AdCacheKey {
    private int hash;
    private String primary;
    private String secondary;
    private String category;
    private boolean complete = false;

    public AdCacheKey(String aspect, String original, String replacement) {
        this.category = aspect;
        setPrimary(original);
        setSecondary(replacement);
        // Must run after both setters, because the hash reads the already-normalized primary and
        // secondary.
        computeHash();
    }
    private void setPrimary(String original) {
        primary = StringUtils.normalize(original);
    }
    private void setSecondary(String replacement) {
        secondary = StringUtils.normalize(replacement);
    }


    private void computeHash() {
        String seed = AdsBaseStrings.cacheKeySeed();
        if(primary != null) {
            // A null value is skipped rather than appended, so primary "a" with a null secondary
            // yields the same seed as a null primary with secondary "a", and ("ab", null) matches
            // ("a", "b").
            seed += primary;
        }
        if(secondary != null) {
            seed += secondary;
        }
        // Reduces the digest string to its int hashCode; distinct digests can still collide here,
        // and such keys then compare equal.
        hash = FileUtils.digest(seed).hashCode();
        complete = primary != null && secondary != null;
    }
    public String getPrimary() {
        return primary;
    }

    public String getCategory() {
        return category;
    }

    public String getSecondary() {
        return secondary;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null) {
            if (obj != this) {
                if (obj instanceof AdCacheKey) {
                    try {
                        AdCacheKey key = (AdCacheKey) obj;
                        // Two keys are equal when their int hashes match, whatever their
                        // categories or actual strings.
                        result = key.hash == hash;
                    } catch (Throwable t) {
                        result = super.equals(obj);
                    }
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        return hash;
    }
}
