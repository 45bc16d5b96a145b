import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimationCanvas extends Canvas
{
  public int width = 120;
  public int height = 160;

  public static AnimationThread animThread;
  public int frame = 0;
  public int frameCount = 4;
  public Image[] frames = null;

  public AnimationCanvas()
  {
    // frames[0] is the full background and frames[1] a strip of animation cells. An image that
    // fails to load stays null.
    frames = new Image[2];

    //
      // Load the image frames
    //
    if (frames != null)
    {
      for (int i = 0; i < frames.length; ++i)
      {
        try
        {
          frames[i] = Image.createImage("/anim_" + i + ".png");
        }
        catch (IOException ignore)
        {}
      }
    }
  }// end AnimationCanvas()

  public final void paint( Graphics gc )
  {
    // Draw animation frame
    gc.setClip(0, 0, width, height);
    gc.drawImage(frames[0], 0, 0, Graphics.TOP | Graphics.LEFT );
    gc.setClip( 25, 28, 84, 57);
    // The 84 by 57 clip shows one 84-pixel cell of the strip, shifted left 84 pixels per frame.
    // Frame 5 gives 5 % 4 = 1 and x = 25 - 84 = -59.
    gc.drawImage(frames[1], 25 - (84 * (frame%frameCount)), 28, Graphics.TOP | Graphics.LEFT);
  }// end paint( Graphics gc )

  // Advance the animation frame counter
  public final void advanceFrame()
  {
    repaint();

    // After 16 ticks, four passes through the four cells or about 3.2 s at the 200 ms delay, the
    // recommendation replaces this screen.
    frame++;
    // End the animation after a number of loops
    if (frame == (4*frameCount))
    {
      showRecommendation();
    }// end if
  }// end advanceFrame()

  // Display a recommended drink
  public final void showRecommendation()
  {
    if (animThread != null)
    {
      // Detaching the canvas stops further ticks from reaching it while the thread keeps running.
      // A drink of -1 falls back to the template name and is passed on as -1.
      animThread.target = null;
      animThread.delay = 100;
      
      String      title;
      RecipeEditScreen browseScreen;
      int   drink;

      drink = Application.drinkStore.pickRandomFilled();
      if ( drink >=0)
        title = "I recommend\n" + Application.drinkStore.slots[drink].getName();
      else
        title = "I recommend\n" + CocktailBook.template.getName();

      browseScreen = new RecipeEditScreen(title, drink, RecipeEditScreen.MODE_SURPRISE, null,true) ;
      ScreenStack.replace(browseScreen);     
      browseScreen = null;
    }
  }// end showRecommendation()

  // Start the animation
  public final void startAnimation()
  {
    // Resetting frame restarts the 16-tick countdown. The single static thread is reused rather
    // than a second one being started.
    frame = 0 ;
    if ( animThread==null)
    {
      //
        // Start display animation drinks
      //
      animThread = new AnimationThread(this);
      animThread.target  = this;

      Thread thread = new Thread(animThread);
      thread.setPriority(Thread.MIN_PRIORITY);
      thread.start();
    }
    else
    {
      animThread.target = this;
    }
  }// end startAnimation()
}
