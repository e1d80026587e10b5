/*
 * Declares two empty annotation types kept only in source. They list no allowed values, so they
 * check nothing at compile or run time.
 */
package com.melsaro.zefix.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ListLayoutManager {

    @Retention(RetentionPolicy.SOURCE)
    public @interface DirectionDef {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LayoutManagerDef {
    }
}
