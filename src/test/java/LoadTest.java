/*
 * Tests the two ways of loading data, a URL typed into the load dialog and a file chosen in a file
 * chooser. It checks the frame's fields and engine after a good load, and the messages given for
 * bad addresses, a missing file, Cancel and an unreadable file.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class LoadTest extends Gui
{
    /**
     * After a load the frame shows these defaults: upsampling 2, precision 1.0 and order 3. The
     * order is listed with leading spaces as "  3", and the engine matches the fields.
     */
    void assertLoaded(double[] samples)
    {
	assertTrue(frame.bLoaded);
	assertArrayEquals(samples, frame.samples, 0);
	assertEquals("" + samples.length, frame.param_olength.getText());
	assertEquals("2", frame.param_upsample.getText());
	assertEquals("1.0", frame.param_prc.getText());
	assertEquals("  3", frame.param_orders.getSelectedItem());
	assertEquals(3, frame.engine.order);
	assertEquals(2, frame.engine.m);
    }

    @Test
    public void okLoadsTheAddressIntoTheFrame() throws Exception
    {
	double[] samples = wave(12);
	assertEquals("Data loaded successfully", load(data(samples).toURI().toString()));
	assertLoaded(samples);
    }

    @Test
    public void badAddressesAndCancelLoadNothing() throws Exception
    {
	// An empty address or a non-URL fails to resolve, while a file URI to a missing path resolves
	// but fails on retrieval.
	assertEquals("Failed to resolve URL!", load(""));
	assertEquals("Failed to resolve URL!", load("no address"));
	assertTrue(load(new File("/no/such/file").toURI().toString())
		   .startsWith("Failed to retrieve data from the URL specified."));

	menu("Load data from a URL");
	LoadDataDialog d = (LoadDataDialog)dialog("Load data");
	d.address.setText(data(wave(8)).toURI().toString());
	press(button(d, "Cancel"));
	until(() -> !d.isShowing());
	idle();
	// Cancel loads nothing, even when the address is valid.
	assertFalse(frame.bLoaded);
	assertNull(frame.engine);
    }

    @Test
    public void fileChooserLoadsTheFileAndReportsAnUnreadableOne() throws Exception
    {
	double[] samples = wave(10);
	menu("Load data from a file");
	choose(data(samples));
	idle();
	assertLoaded(samples);

	File bad = File.createTempFile("bad", ".txt");
	bad.deleteOnExit();
	// The header promises 3 values, but the second value is not a number, so the load fails.
	Files.writeString(bad.toPath(), "3\n1\nx\n");
	menu("Load data from a file");
	choose(bad);
	assertEquals("Failed to load data from file\n" + bad.getPath(), answer("Error"));
	// A failed load keeps the samples loaded before it.
	assertArrayEquals(samples, frame.samples, 0);
    }
}
