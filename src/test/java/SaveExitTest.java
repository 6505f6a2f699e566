/*
 * Tests saving the fit through the menu, with no fit and after a run, and the Exit item's
 * question. Yes saves through a file chooser and then closes the frame; No only closes it.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;

public class SaveExitTest extends Gui
{
    /**
     * Loads an 8-point wave and runs it to a solution; the button is re-enabled once the computing
     * thread is done.
     */
    void run() throws Exception
    {
	load(data(wave(8)).toURI().toString());
	press(frame.run_button);
	answer("Info");
	until(() -> frame.run_button.isEnabled());
    }

    /** The saved file holds N*m, then the fit on the fine grid, one value a line. */
    void assertSaved(File file) throws Exception
    {
	List<String> lines = Files.readAllLines(file.toPath());
	// With 8 samples and upsampling 2, N*m is 16, giving one header line plus 16 values, 17 lines
	// in all.
	assertEquals("16", lines.get(0));
	assertEquals(17, lines.size());
	for (int i = 0; i < 16; i++)
	    assertEquals(frame.engine.getSolution(i, 0), Double.parseDouble(lines.get(i + 1)), 0);
    }

    @Test
    public void saveWritesTheFitOrSaysThereIsNone() throws Exception
    {
	menu("Save data to a file");
	assertEquals("No data to save!", answer("Error"));

	run();
	File file = new File(Files.createTempDirectory("save").toFile(), "fit.txt");
	menu("Save data to a file");
	choose(file);
	idle();
	assertSaved(file);
    }

    @Test
    public void exitAsksToSaveThenCloses() throws Exception
    {
	run();
	File file = new File(Files.createTempDirectory("exit").toFile(), "fit.txt");
	menu("Exit");
	// Yes leads to a file chooser, and the frame closes after the save.
	press(button(dialog("Question"), "Yes"));
	choose(file);
	until(() -> !frame.isDisplayable());
	assertSaved(file);

	// The frame has been disposed, so open() starts a new applet and frame to test No, which
	// closes without a chooser.
	open();
	menu("Exit");
	press(button(dialog("Question"), "No"));
	until(() -> !frame.isDisplayable());
    }
}
