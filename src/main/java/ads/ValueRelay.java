package ads;

import flows.DeferredTask;
import reactive.SubscriptionGroup;
import streams.TaskScheduler;

public final class ValueRelay {
    /**
     * Runs source on key, starts it, and adds the started handle to target.
     */
    public static void relay(DeferredTask source, TaskScheduler key, SubscriptionGroup target) {
        target.add(source.runOn(key).start());
    }
}
