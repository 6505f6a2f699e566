/*
 * Tests the window the applet opens. Closing it only hides it, so the applet's button can show it
 * again. Loading data draws red samples on the plot. After a resize, the run button and the
 * precision field sit at the right edge.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class AppletTest extends Gui
{
    /** The frame is open: the applet's button opened it. */
    @Test
    public void closingTheFrameOnlyHidesItAndTheButtonShowsItAgain() throws Exception
    {
	assertEquals("Signal approximation", frame.getTitle());
	// Dispatching WINDOW_CLOSING acts like the close box, and the frame must remain so that
	// applet.start can reopen it.
	frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
	until(() -> !frame.isShowing());
	press(applet.start);
	until(() -> frame.isShowing());
    }

    @Test
    public void plotShowsSamplesInRedAndControlsFollowTheRightEdge() throws Exception
    {
	assertEquals(0, red(frame));
	load(data(wave(16)).toURI().toString());
	assertTrue(red(frame) > 0);

	frame.setSize(900, 500);
	// With the frame 900 wide, a 10-pixel margin and a 100-pixel button put the button's left edge
	// at 790.
	until(() -> frame.run_button.getX() == 900 - 10 - 100);
	// Lets layout finish on the event thread before param_prc's position is read.
	idle();
	assertEquals(900 - 10 - frame.param_prc.getWidth(), frame.param_prc.getX());
    }

    /**
     * Paints the frame into an off-screen image and counts pixels that are exactly pure red, so
     * antialiased or shaded reds are not counted; the count is 0 before any data is loaded.
     */
    static int red(Frame frame)
    {
	BufferedImage image = new BufferedImage(frame.getWidth(), frame.getHeight(), BufferedImage.TYPE_INT_RGB);
	frame.paint(image.getGraphics());
	int count = 0;
	for (int x = 0; x < image.getWidth(); x++)
	    for (int y = 0; y < image.getHeight(); y++)
		if (image.getRGB(x, y) == Color.red.getRGB())
		    count++;
	return count;
    }
}
