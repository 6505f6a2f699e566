/*
 * Gives each test the applet's frame and helpers that act like a user. A click is imitated by
 * posting an ActionEvent on the system event queue, so the listeners run on the event thread while
 * the test thread goes on. Tests therefore follow each action with until, which polls a condition,
 * or with idle, which waits for the queued events to finish. Dialogs and file choosers are found
 * by scanning Window.getWindows for showing ones.
 */
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;

/**
 * Base of the tests: each starts with the applet's frame open, and works the program's windows from
 * the test thread as a user does, by pressing buttons and menu items, answering the modal dialogs
 * and approving the file choosers.
 */
public abstract class Gui
{
    /**
     * A new applet is made for each test; frame is the window it opens, captured once it is
     * showing.
     */
    ApproxApplet applet;
    ApproxFrame frame;

    /** Starts the applet as its host does and presses its button, which opens the frame. */
    @Before
    public void open() throws Exception
    {
	applet = new ApproxApplet();
	applet.init();
	applet.start();
	// The press is handled asynchronously, so the test waits for the frame to show before reading
	// applet.frame.
	press(applet.start);
	until(() -> applet.frame.isShowing());
	frame = applet.frame;
    }

    /** Closes every window, a modal dialog that a failed test left open among them. */
    @After
    public void closeAll()
    {
	// Disposing every window also removes windows left over from earlier tests, so the next test's
	// find sees only its own dialogs.
	for (Window w : Window.getWindows())
	    w.dispose();
    }

    /** Posts the action a click on a button or a menu item makes. */
    static void post(Object source, String command)
    {
	// post returns before the listener runs; the event is handled in queue order after whatever is
	// already pending.
	Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
	    new ActionEvent(source, ActionEvent.ACTION_PERFORMED, command));
    }

    static void press(Button b)
    {
	// The button's own action command is used, so listeners that check the command see what a real
	// click sends.
	post(b, b.getActionCommand());
    }

    /** Chooses the item with this label from the frame's menus. */
    void menu(String label)
    {
	MenuBar bar = frame.getMenuBar();
	for (int m = 0; m < bar.getMenuCount(); m++)
	{
	    Menu menu = bar.getMenu(m);
	    for (int i = 0; i < menu.getItemCount(); i++)
		if (menu.getItem(i).getLabel().equals(label))
		{
		    // The first item with a matching label wins, searching the menus from left to right;
		    // no match throws, so a renamed item fails the test instead of doing nothing.
		    post(menu.getItem(i), label);
		    return;
		}
	}
	throw new AssertionError("no menu item " + label);
    }

    static void until(BooleanSupplier condition) throws Exception
    {
	// Polls up to 200 times, 50 ms apart, about 10 seconds. The final check lets a condition that
	// becomes true during the last sleep still pass.
	for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
	    Thread.sleep(50);
	if (!condition.getAsBoolean())
	    throw new AssertionError("timed out");
    }

    /** Lets the event thread finish what is queued. */
    static void idle() throws Exception
    {
	// invokeAndWait with an empty task returns once every event queued before it has run; events
	// those handlers post in turn may still be pending.
	EventQueue.invokeAndWait(() -> {});
    }

    /** The showing dialog with this title, or null. */
    static Dialog find(String title)
    {
	for (Window w : Window.getWindows())
	    if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog)w).getTitle()))
		return (Dialog)w;
	return null;
    }

    static Dialog dialog(String title) throws Exception
    {
	until(() -> find(title) != null);
	return find(title);
    }

    static Button button(Container c, String label)
    {
	// Depth-first through nested containers; returns the first button with this label, or null.
	for (Component child : c.getComponents())
	{
	    if (child instanceof Button && ((Button)child).getLabel().equals(label))
		return (Button)child;
	    if (child instanceof Container)
	    {
		Button b = button((Container)child, label);
		if (b != null)
		    return b;
	    }
	}
	return null;
    }

    /** The lines a message dialog shows, one a label. */
    static String text(Dialog d)
    {
	StringBuilder text = new StringBuilder();
	for (Component c : d.getComponents())
	    if (c instanceof Label)
		text.append(text.length() > 0 ? "\n" : "").append(((Label)c).getText());
	return text.toString();
    }

    /** Waits for the message dialog with this title, presses its OK and returns its text. */
    static String answer(String title) throws Exception
    {
	Dialog d = dialog(title);
	String text = text(d);
	press(button(d, "OK"));
	// The test waits for the dialog to close, so a later find with the same title cannot return
	// this one.
	until(() -> !d.isShowing());
	return text;
    }

    /** Waits for a file chooser and approves it with this file. */
    static void choose(File file) throws Exception
    {
	until(() -> chooser() != null);
	JFileChooser fc = chooser();
	// JFileChooser is a Swing component, so it is changed on the event thread; approveSelection
	// closes its dialog, which the next line waits for.
	SwingUtilities.invokeLater(() -> { fc.setSelectedFile(file); fc.approveSelection(); });
	until(() -> chooser() == null);
    }

    static JFileChooser chooser()
    {
	// A chooser is found as a direct child of a showing JDialog's content pane.
	for (Window w : Window.getWindows())
	    if (w instanceof JDialog && w.isShowing())
		for (Component c : ((JDialog)w).getContentPane().getComponents())
		    if (c instanceof JFileChooser)
			return (JFileChooser)c;
	return null;
    }

    /** A data file in the program's format: the count, then one value a line. */
    static File data(double... values) throws Exception
    {
	// The temp file is deleted when the JVM exits.
	File f = File.createTempFile("samples", ".txt");
	f.deleteOnExit();
	try (PrintStream out = new PrintStream(f))
	{
	    out.println(values.length);
	    for (double v : values)
		out.println(v);
	}
	return f;
    }

    static double[] wave(int n)
    {
	double[] v = new double[n];
	for (int i = 0; i < n; i++)
	    v[i] = 6*Math.sin(2*Math.PI*i/n) + 2*Math.cos(6*Math.PI*i/n);
	return v;
    }

    /** File > Load data from a URL, with this address and OK; returns the message shown. */
    String load(String address) throws Exception
    {
	menu("Load data from a URL");
	// The cast gives access to the dialog's address field.
	LoadDataDialog d = (LoadDataDialog)dialog("Load data");
	d.address.setText(address);
	press(button(d, "OK"));
	return outcome(d);
    }

    /** Answers what OK in the load dialog says, success or error, once the dialog has closed. */
    static String outcome(LoadDataDialog d) throws Exception
    {
	// Success and Error are the two possible outcomes. The message is answered, then the test
	// waits for the load dialog to close and for the frame's updates to run.
	until(() -> find("Success") != null || find("Error") != null);
	String text = answer(find("Success") != null ? "Success" : "Error");
	until(() -> !d.isShowing());
	idle();
	return text;
    }
}
