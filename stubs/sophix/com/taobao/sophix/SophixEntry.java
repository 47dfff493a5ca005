/* Stand-in for Alibaba Sophix (com.taobao.sophix), not served by any registry: only the members this app uses. */
package com.taobao.sophix;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the real Application that a {@link SophixApplication} hands over to. Put on a nested
 * class of the SophixApplication subclass.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SophixEntry {
    Class<?> value();
}
