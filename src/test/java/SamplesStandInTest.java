import static org.junit.Assert.*;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Job 3 against the stand-in for samples.example: stubs/, served by Python's http.server. */
public class SamplesStandInTest extends Gui
{
    /**
     * Shared by every test in the class: started once before them and destroyed after them.
     */
    static Process server;

    @BeforeClass
    public static void serve() throws Exception
    {
	server = new ProcessBuilder("python3", "-m", "http.server", "80", "--bind", "127.0.0.1",
				    "--directory", "stubs/samples.example").inheritIO().start();
	// Polls until a TCP connection succeeds, so no test starts before the server is listening.
	until(() -> { try (Socket s = new Socket("127.0.0.1", 80)) { return true; } catch (Exception e) { return false; } });
    }

    @AfterClass
    public static void stop()
    {
	server.destroy();
    }

    @Test
    public void selectFillsInTheSampleAndOkLoadsIt() throws Exception
    {
	menu("Load data from a URL");
	LoadDataDialog d = (LoadDataDialog)dialog("Load data");
	until(() -> d.predef.isShowing());
	assertTrue(d.predef.getWidth() > 0 && d.predef.getHeight() > 0);
	// The sample list must have a size and must not cover the Select button.
	assertFalse(d.predef.getBounds().intersects(button(d, "Select").getBounds()));
	d.predef.select("sample2");
	press(button(d, "Select"));
	idle();
	// Select turns the chosen name into the full address of that sample's file.
	assertEquals("http://samples.example/Approximation/sample2.txt", d.address.getText());

	press(button(d, "OK"));
	assertEquals("Data loaded successfully", outcome(d));
	List<String> lines = Files.readAllLines(new File("stubs/samples.example/Approximation/sample2.txt").toPath());
	// The served file's first line is the count, and each later line is one sample in order.
	assertEquals(Integer.parseInt(lines.get(0)), frame.samples.length);
	for (int i = 0; i < frame.samples.length; i++)
	    assertEquals(Double.parseDouble(lines.get(i + 1)), frame.samples[i], 0);
    }
}
