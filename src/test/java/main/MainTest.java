/*
 * Runs Main.main end to end inside a fresh ComponentManager context and lets a probe component end
 * the main loop. The probe is registered before main builds the system, so it comes first, and
 * main's own components are everything after it. The test checks the registered component classes
 * and the menu bar's visibility for the default mask and for an explicit one.
 */
package main;

import static graphics.WindowDriver.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import graphics.Window;
import graphics.gui.CameraStateMenu;
import graphics.gui.WindowMenuBar;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import runtime.ComponentManager;
import runtime.LogicComponent;
import runtime.MainLoop;
import runtime.components.AxisDisplayer;
import runtime.components.CameraStateUpdater;
import runtime.components.FpsDisplayer;

public class MainTest {

    /**
     * Starts the program in a fresh context that first holds a logic component stopping the loop
     * after three frames with the window shown, and returns the classes of what the start added.
     */
    private static List<?> start(String... args) {
        ComponentManager.selectContext(ComponentManager.addContext());
        int[] frames = { 0 };
        // Frames count only once the window is showing, and the third such frame stops the loop so
        // main returns.
        ComponentManager.addComponent((LogicComponent) () -> {
            if (Window.INSTANCE.isShowing() && ++frames[0] == 3) {
                MainLoop.stop();
            }
        });
        Main.main(args);
        assertEquals(3, frames[0]);
        // skip(1) drops the probe, which was added before main.
        return list(ComponentManager.getAllComponents()).stream().skip(1).map(Object::getClass).toList();
    }

    @Test(timeout = 30000)
    public void startsFromTheMaskShowsTheWindowAndRunsTheLoop() {
        assertEquals(Arrays.asList(CameraStateUpdater.class, AxisDisplayer.class, FpsDisplayer.class,
                CameraStateMenu.class), start());
        assertTrue(((WindowMenuBar) Window.INSTANCE.getJMenuBar()).JM_CONFIGURATION.isVisible());

        // Under mask 257 only the camera updater is registered, and the bar read again afterwards
        // shows Help but hides Configuration.
        assertEquals(Arrays.asList(CameraStateUpdater.class), start("257"));
        WindowMenuBar bar = (WindowMenuBar) Window.INSTANCE.getJMenuBar();
        assertFalse(bar.JM_CONFIGURATION.isVisible());
        assertTrue(bar.JM_HELP.isVisible());
    }

}
