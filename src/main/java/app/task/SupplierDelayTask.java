/*
 * Task whose interval comes from a callback fixed at construction. In mode 0, set by the first
 * constructor, each interval request runs the callback only for its effect. In mode 1 the
 * TaskRunner itself serves as the callback, and its result is the interval.
 */
package app.task;

import runner.TaskRunner;

import kotlin.jvm.functions.Function0;

public final class SupplierDelayTask extends AbstractTask {

    public final int mode;
    public final Function0 callback;

    public SupplierDelayTask(String name, boolean enabled, Function0 callback) {
        super(name, enabled);
        this.mode = 0;
        this.callback = callback;
    }

    public SupplierDelayTask(String name, TaskRunner taskRunner) {
        // This form is always enabled, unlike the first constructor.
        super(name, true);
        this.mode = 1;
        this.callback = taskRunner;
    }

    @Override
    public final long getIntervalMillis() {
        int i = this.mode;
        Function0 function0 = this.callback;
        // Mode 0 runs the callback and returns -1; mode 1 returns the callback's numeric result
        switch (i) {
            case 0:
                function0.invoke();
                return -1;
            default:
                // Any mode other than 0 ends here, and a result that is not a Number throws
                // ClassCastException.
                return ((Number) function0.invoke()).longValue();
        }
    }
}
