package unnamed;

import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.AdDelayTask;

/** The callback of the reward ad shown after a save (the editor never sets a reward ad); it keeps the task. */
public class AdDelayCallback extends RewardedAdCallback {
    public final AdDelayTask task;

    /**
     * Keeps the task as given; nothing else is done with it here.
     */
    public AdDelayCallback(AdDelayTask task) {
        this.task = task;
    }
}
