package com.lorradex.meta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Tags a class with a list of int type values.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeTag {
    int[] values();
}
