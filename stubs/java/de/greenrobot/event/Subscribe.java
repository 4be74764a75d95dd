// Stand-in for EventBus 3's @Subscribe (de.greenrobot.event): marks a public one-argument method that
// receives posted events of its parameter's type.
package de.greenrobot.event;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    ThreadMode threadMode() default ThreadMode.PostThread;

    /** Also gets the last sticky event of its type when the subscriber registers. */
    boolean sticky() default false;
}
