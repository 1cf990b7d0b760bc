package unnamed;

/** The callback of the reward ad shown after every few filter uses (the editor never sets one); it keeps the task. */
public class FilterAdCallback extends RewardedAdCallback {
    public final Object task;

    public FilterAdCallback(Object task) {
        // Keeps the task as given; nothing else is done with it here.
        this.task = task;
    }
}
