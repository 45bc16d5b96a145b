/*
 * Draws either the loading splash with a progress bar or the intro image, chosen once by the
 * constructor flag. Application drives the loading screen by calling setProgress with values 1 to
 * 9, so the bar grows while the loader thread works. Drawing assumes a 120 by 160 pixel screen.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The Bartender's Friend splash screen.
 */
public class SplashScreen extends BaseCanvas {

    public int progress = 0;
    public int maxProgress = 9;

    public Image image = null;

    public boolean intro;

    /**
     * serviceRepaints makes each step paint before the caller continues.
     */
    public final void setProgress(int progress) {
        this.progress = progress;
        repaint();
        serviceRepaints();
    }

	/**
     * Class constructor.
     *
     * Loads the graphics.
     */
    public SplashScreen(boolean isintro) {
        intro = isintro;
        // On an IOException the image stays null.
        try {
                if (!intro)
            image = Image.createImage("/splash.png");
                    else 
            image = Image.createImage("/intro.png");
        } catch(IOException e) {
        }
    }

    /* (non-Javadoc)
     * @see BaseCanvas#getExtraLines()
     */
    public final int getExtraLines() {
        return 0;
    }

    /* (non-Javadoc)
     * @see BaseCanvas#paintContent(Graphics g)
     */
    public final void paintContent(Graphics g) {
        g.setClip(0, 0, 120, 160);
        if (!intro) {
        g.setColor(0);
        g.drawImage(image, getWidth() / 2, 0, g.HCENTER | g.TOP);

        // Long arithmetic scales 119 pixels by progress over maxProgress; for example, progress 3
        // gives 119*3/9 = 39.
        int barWidth = (int)(119L * progress / maxProgress);

        int barHeight = UiUtil.smallFont.getHeight() - 2;
        int fromBottom = 30;

        // The outline starts one row above the fill at y = 160-31, and because drawRect spans
        // height+1 pixels it encloses the barHeight-tall fill.
        g.drawRect(0, 160 - (fromBottom + 1), 119, barHeight + 1);
            g.fillRect(0, 160 - fromBottom, barWidth, barHeight);
            g.setFont(UiUtil.smallFont);

            }
            else {
            g.drawImage(image, getWidth() / 2, 0, g.HCENTER | g.TOP);

            }
        g.setClip(0, 0, 120, 160);
    }
}
