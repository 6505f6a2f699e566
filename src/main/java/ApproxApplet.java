/*
 * Opens the signal approximation window. init builds a 700 by 400 pixel ApproxFrame and a start
 * button, clicking the button shows the frame, and stop hides it again.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;

public class ApproxApplet extends Applet implements ActionListener {
 private int	delay;
 private Timer	timer;
 private int	frequency;

 ApproxFrame frame;

 Button start;

 final Font button_font = new Font("SansSerif", Font.PLAIN, 10);

 double	f(double x)
 {
  return	(
           Math.cos(x / frequency)
           + Math.sin(x / (frequency + 2))
           + 2
          ) * (getSize().height) / 4.;
 }
 public void init()
 {
  Panel	p = new Panel();
  setLayout(new BorderLayout());
  add("South", p);
  p.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));

// The frame exists from init on, so stop and actionPerformed can always reach it.
frame = new ApproxFrame ("Signal approximation");
frame.setSize (700,400);
add (start = new Button("Press this button to start the applet"));
start.addActionListener(this);
start.setFont(button_font);
}

public void start()
{
}

public void stop()
{
 frame.setVisible (false);
}

public void paint(Graphics g)
{
}


public String	getAppletInfo()
{
 return	"Smoothing of periodic signals.";
}

public void	actionPerformed(ActionEvent ev)
{
 // An AWT Button's default action command is its label, so this text must match the constructor's.
 if (ev.getActionCommand().equals ("Press this button to start the applet"))
 {
  frame.setVisible(true);
 }
}
}
