/*
 * Deprecated marker annotation for methods, kept at runtime, carrying one d_2.a_2 value.
 */
package androidx.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface h_2 {
    d_2.a_2 value();
}
