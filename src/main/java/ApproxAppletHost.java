/*
 * Runs ApproxApplet outside a browser in a 320 by 100 frame and drives its lifecycle from the
 * frame's events.
 */
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Stand-in for the browser that hosts ApproxApplet: a window holding a new applet, init then
 * start; closing the window stops and destroys it and ends the program.
 */
public class ApproxAppletHost
{
 public static void main(String[] args)
 {
  final ApproxApplet applet = new ApproxApplet();
  Frame window = new Frame("Approximation applet");
  window.add(applet);
  window.setSize(320,100);
  // init and start run before setVisible, so the applet is set up before it is first shown.
  applet.init();
  applet.start();
  window.addWindowListener(new WindowAdapter()
  {
   public void windowClosing(WindowEvent e)
   {
    // stop comes before destroy, and System.exit then ends the program.
    applet.stop();
    applet.destroy();
    System.exit(0);
   }
  });
  window.setVisible(true);
 }
}
