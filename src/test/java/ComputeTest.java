/*
 * Tests the frame's Run, Step and Reset buttons on a loaded 20-point wave. After each press it
 * checks the engine's state, the iteration count and the dialogs shown. It also covers a precision
 * too loose to need iterations and presses made with no data.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import org.junit.Test;

public class ComputeTest extends Gui
{
    static final String NO_DATA = "Please load some data before starting the computation!";
    /**
     * Each test gets a fresh wave through load(), so the assertions can compare the fit with these
     * exact values.
     */
    double[] samples = wave(20);

    void load() throws Exception
    {
	load(data(samples).toURI().toString());
    }

    /** The fit at the coarse points keeps the samples within the precision: m times the squared misses sum to it. */
    void assertFitMeetsPrecision(double precision)
    {
	ApproxEngine engine = frame.engine;
	assertEquals(precision, engine.getDeviation(), 1e-4);
	double misses = 0;
	for (int i = 0; i < samples.length; i++)
	    misses += Math.pow(engine.getSolution(i * engine.m, 0) - samples[i], 2);
	assertEquals(precision, engine.m * misses, 1e-3);
    }

    @Test
    public void runIteratesOnItsOwnThreadUntilThePrecisionIsMet() throws Exception
    {
	load();
	// The frame is moved and the test waits for repaints to settle before reading paint_counter,
	// so the final check sees a repaint caused by the run.
	frame.setLocation(400, 300);
	until(() -> frame.getY() == 300);
	Thread.sleep(300);
	idle();
	int painted = frame.paint_counter;
	press(frame.run_button);
	String message = answer("Info");
	assertTrue(message, message.matches("Solution calculated in \\d+ iterations"));
	// Dropping every non-digit leaves the count, so "Solution calculated in 7 iterations" gives 7.
	int iterations = Integer.parseInt(message.replaceAll("\\D", ""));
	// The message can appear before the computing thread has finished, so the test waits for both
	// the final count and the re-enabled button.
	until(() -> frame.iteration_count == iterations && frame.run_button.isEnabled());
	assertTrue(frame.step_button.isEnabled());
	assertEquals(0, frame.engine.running);
	assertFitMeetsPrecision(1.0);
	until(() -> frame.paint_counter > painted);
    }

    @Test
    public void stepIteratesOncePerPressUntilSolved() throws Exception
    {
	load();
	int presses = 0;
	do
	{
	    // Each press adds exactly one iteration.
	    assertEquals(presses, frame.iteration_count);
	    press(frame.step_button);
	    idle();
	    presses++;
	} while (find("Info") == null && presses < 50);
	assertEquals("Solution calculated!", answer("Info"));
	idle();
	assertEquals(presses, frame.iteration_count);
	assertTrue(presses > 1);
	assertFitMeetsPrecision(1.0);
    }

    @Test
    public void resetRebuildsTheFitFromTheFields() throws Exception
    {
	load();
	press(frame.step_button);
	idle();
	frame.param_orders.select(1);
	frame.param_upsample.setText("3");
	frame.param_prc.setText("2.5");
	// num_points must come from the loaded samples, not from N, which is left 5 too large here.
	frame.N = samples.length + 5; // as the parameters dialog leaves it: the control still holds the loaded length
	press(frame.reset_button);
	idle();
	assertEquals(samples.length, frame.engine.num_points);
	// The second entry of the order choice gives order 2.
	assertEquals(2, frame.engine.order);
	assertEquals(3, frame.engine.m);
	assertEquals(2.5, frame.engine.epsilon_active, 0);
	// A zero current_beta and a zero iteration count show that the fit started over.
	assertEquals(0, frame.engine.current_beta, 0);
	assertEquals(0, frame.iteration_count);
    }

    @Test
    public void precisionAboveTheSignalsEnergyGivesAConstant() throws Exception
    {
	load();
	// A precision far above the sum of the squared samples is met without iterating.
	frame.param_prc.setText("100000");
	press(frame.run_button);
	assertEquals("The optimal solution is a constant function - no iterations are necessary",
		     answer("Solution calculated"));
	idle();
	assertTrue(frame.run_button.isEnabled());
	double mean = 0;
	for (double s : samples)
	    mean += s / samples.length;
	// The constant the fit gives is the mean of the samples.
	assertEquals(mean, frame.engine.getSolution(5, 0), 1e-9);
    }

    @Test
    public void runStepAndResetWithNoDataAskForData() throws Exception
    {
	// Each button must refuse with the same error, and no engine may be created.
	for (Button b : new Button[] { frame.run_button, frame.step_button, frame.reset_button })
	{
	    press(b);
	    assertEquals(NO_DATA, answer("Error"));
	}
	assertNull(frame.engine);
    }
}
