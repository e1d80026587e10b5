/*
 * Declares two empty source-retained annotation types. Without listed values they constrain
 * nothing and leave nothing in the compiled classes.
 */
package com.melsaro.zefix.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PushType {

    @Retention(RetentionPolicy.SOURCE)
    public @interface PushTypeDef {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface NotificationIdDef {
    }
}
