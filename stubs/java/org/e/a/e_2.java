// Stand-in for an obfuscated nullability annotation (org.e.a.e_2, a @Nullable) that the first-commit
// ProductMarketFragment puts on a parameter.
package org.e.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
public @interface e_2 {
}
