/*
 * One cursor blink: toggles the canvas cursor, repaints, then schedules the next one-shot tick.
 */
import java.util.TimerTask;

public class RepaintTask extends TimerTask
{
  public final TextInputCanvas owner;

  public RepaintTask(TextInputCanvas owner)
  {
    this.owner = owner;
  }

    public final void run() {
        owner.cursorVisible = !owner.cursorVisible;
        owner.repaint();
        TextInputCanvas.restartBlinking(owner);
    }
}
