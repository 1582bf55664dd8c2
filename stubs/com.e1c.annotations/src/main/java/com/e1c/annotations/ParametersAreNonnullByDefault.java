// Stand-in for the platform module.
package com.e1c.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Parameters in the annotated type are not null unless marked {@link Nullable}.
 */
@Target(ElementType.TYPE)
public @interface ParametersAreNonnullByDefault {
}
