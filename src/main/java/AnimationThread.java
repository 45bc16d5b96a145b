/**
 * Repeatedly sleeps delay milliseconds, then advances the target canvas's frame; while target is
 * null the loop keeps running idle until stopped is set.
 */
public final class AnimationThread implements Runnable
{
  public int delay = 200;
  public AnimationCanvas target = null;
  public boolean stopped = false;

  /**
   * The canvas argument is ignored, so the caller must assign target itself.
   */
  public AnimationThread(AnimationCanvas canvas) {}

  public final void run()
  {
    while (!stopped)
    {
      try
      {
        Thread.sleep(delay);
      }
      catch (InterruptedException ignore)
      {}

      if (target != null)
      {
        target.advanceFrame();
      }
    }
  }
}
