/*
 * Timer task that hands its MultiTapInput to MultiTapInput.expire when the delay passes.
 */
import java.util.TimerTask;

public class ModeTimeoutTask extends TimerTask {
    public final MultiTapInput owner;

    public ModeTimeoutTask(MultiTapInput owner) {
        this.owner = owner;
    }

    public final void run() {
        MultiTapInput.expire(owner);
    }
}
