import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

public class RepaintTask extends TimerTask
{
  public final TextInputCanvas owner;

  public RepaintTask(TextInputCanvas owner)
  {
    this.owner = owner;
  }

    /**
     * Toggles the cursor, repaints, then schedules the next tick on a fresh timer, so blinking
     * runs until that timer is cancelled.
     */
    public final void run() {
        owner.cursorVisible = !owner.cursorVisible;
        ((Canvas) owner).repaint();
        TextInputCanvas.restartBlinking(owner);
    }
}
