/*
 * Tests MainLoop's frame timing through WindowDriver.run, using counting components. The locked
 * rate is global, so each test sets its own.
 */
package runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import graphics.WindowDriver;

import org.junit.Test;

public class MainLoopTest {

    @Test(timeout = 20000)
    public void updatesAndDrawsEachFrameAtTheLockedRateAndMeasuresIt() throws Exception {
        // The window has to be showing before the loop runs, or the drawable is not called.
        WindowDriver.show();
        int[] counts = new int[2];
        MainLoop.lockFrameRate(50);
        // A logic counter and a drawable counter are run for 1.3 s. Equal counts mean each frame
        // updates and draws once.
        WindowDriver.run(1300000000L, (LogicComponent) () -> counts[0]++,
                (DrawableComponent) gl -> counts[1]++);

        assertTrue(counts[0] > 0);
        assertEquals(counts[0], counts[1]);
        // 1.3 s at 50 frames a second, with the frame that saw the time up.
        assertTrue(counts[0] <= 66);
        long fps = MainLoop.getRealFrameRate();
        assertTrue(fps > 0 && fps <= 50);
        // The nanoseconds per real frame are 1e9 / fps in integer division, for example 1000000000
        // / 50 = 20000000.
        assertEquals(1000000000L / fps, MainLoop.getNsPerRealFrame());
    }

    @Test
    public void lockFrameRateZeroUnlocks() {
        MainLoop.lockFrameRate(60);
        // 1000000000 / 60 = 16666666.67, truncated to 16666666.
        assertEquals(16666666L, MainLoop.getNsPerLockedFrame());
        MainLoop.lockFrameRate(0);
        assertEquals(0, MainLoop.getNsPerLockedFrame());
    }

}
