/*
 * Opens the help dialog and checks its layout: each component lies inside the dialog, each label
 * holds one line at its preferred size or larger, there are 18 lines, the data example is present
 * and OK shows.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.Rectangle;
import org.junit.Test;

public class MessageDialogTest extends Gui
{
    @Test
    public void helpShowsEveryLineWhole() throws Exception
    {
	menu("Using the applet");
	Dialog d = dialog("Info");
	Rectangle inside = new Rectangle(d.getSize());
	int labels = 0;
	for (Component c : d.getComponents())
	{
	    assertTrue(inside.contains(c.getBounds()));
	    if (c instanceof Label)
	    {
		labels++;
		assertFalse(((Label)c).getText().contains("\n"));
		assertTrue(c.getWidth() >= c.getPreferredSize().width);
		assertTrue(c.getHeight() >= c.getPreferredSize().height);
	    }
	}
	assertEquals(18, labels);
	// The example's leading spaces must survive the split into labels.
	assertTrue(text(d).contains("\n Example: \n  4\n  0\n  1\n  2\n  3"));
	assertTrue(button(d, "OK").isShowing());
    }
}
