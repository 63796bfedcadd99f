/*
 * Groups annotation types; ChartsPeriod is kept only in source and is dropped at compile time.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * List of custom enums
 */

public final class Enum {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChartsPeriod {
    }
}
