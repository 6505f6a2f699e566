/*
 * Closing the window only hides the ApproxFrame; nothing is disposed and the program does not
 * exit.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ApproxWindowAdapter extends WindowAdapter
{
    ApproxFrame frame;

    public ApproxWindowAdapter(ApproxFrame _frame)
    {
	this.frame = _frame;
    }

    // Hide the window
    public void windowClosing(WindowEvent e) 
    {
	frame.setVisible(false);
    }
}
