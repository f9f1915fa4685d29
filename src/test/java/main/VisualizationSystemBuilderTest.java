/*
 * Tests VisualizationSystemBuilder.buildSystem for several flag masks. The build helper first
 * removes the south panel and menu bar left on the shared Window by the previous build, then
 * builds into a newly selected context and lists what was registered. The tests check the
 * component order, the FSM and drawable lists, the panel in the BorderLayout south slot, and the
 * entries and visibility of the menu bar.
 */
package main;

import static graphics.WindowDriver.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import graphics.Window;
import graphics.gui.AxisDisplayerMenu;
import graphics.gui.CameraStateMenu;
import graphics.gui.DrawingAreaMenu;
import graphics.gui.FpsDisplayerMenu;
import graphics.gui.KeyboardControlsHelpMenu;
import graphics.gui.MainLoopMenu;
import graphics.gui.MouseControlsHelpMenu;
import graphics.gui.WindowMenuBar;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JTextArea;

import org.junit.Test;

import runtime.Component;
import runtime.ComponentManager;
import runtime.components.AxisDisplayer;
import runtime.components.CameraStateUpdater;
import runtime.components.FpsDisplayer;

public class VisualizationSystemBuilderTest {

    /** Clears what an earlier build left on the window, builds into a fresh context and returns it. */
    private static List<Component> build(int flags) {
        // Window.INSTANCE outlives each test, so without this removal an earlier panel would still
        // answer south().
        if (south() != null) {
            Window.INSTANCE.remove(south());
        }
        // Clearing the bar makes the null assertion in cameraPanelAloneAddsNoMenuBar show that the
        // build itself added no bar.
        Window.INSTANCE.setJMenuBar(null);
        ComponentManager.selectContext(ComponentManager.addContext());
        VisualizationSystemBuilder.buildSystem(flags);
        return list(ComponentManager.getAllComponents());
    }

    private static java.awt.Component south() {
        // This assumes the content pane uses a BorderLayout. The cast fails otherwise.
        return ((BorderLayout) Window.INSTANCE.getContentPane().getLayout()).getLayoutComponent(BorderLayout.SOUTH);
    }

    private static List<Class<?>> classes(JMenu menu) {
        List<Class<?>> classes = new ArrayList<>();
        for (java.awt.Component item : menu.getMenuComponents()) {
            classes.add(item.getClass());
        }
        return classes;
    }

    private static String helpText(JMenu menu, int index) {
        // Each help entry is a JMenu whose first child is the JTextArea that holds the help text.
        return ((JTextArea) ((JMenu) menu.getMenuComponent(index)).getMenuComponent(0)).getText();
    }

    @Test
    public void allComponentsRegistersEverythingAndFillsMenusAndPanel() {
        List<Component> all = build(VisualizationSystemBuilder.ALL_COMPONENTS);
        assertEquals(Arrays.asList(CameraStateUpdater.class, AxisDisplayer.class, FpsDisplayer.class,
                CameraStateMenu.class), all.stream().map(Object::getClass).toList());
        // Only the camera updater (index 0) and its menu (index 3) are FSMs. The first three
        // components are drawables.
        assertEquals(Arrays.asList(all.get(0), all.get(3)), list(ComponentManager.getFSMs()));
        assertEquals(all.subList(0, 3), list(ComponentManager.getDrawables()));
        // The camera menu is both a registered component and the panel placed in the south slot.
        assertSame(all.get(3), south());

        WindowMenuBar bar = (WindowMenuBar) Window.INSTANCE.getJMenuBar();
        assertTrue(bar.JM_CONFIGURATION.isVisible());
        assertEquals(Arrays.asList(DrawingAreaMenu.class, MainLoopMenu.class, AxisDisplayerMenu.class,
                FpsDisplayerMenu.class), classes(bar.JM_CONFIGURATION));
        assertTrue(bar.JM_HELP.isVisible());
        assertEquals(Arrays.asList(KeyboardControlsHelpMenu.class, MouseControlsHelpMenu.class), classes(bar.JM_HELP));
        // The keyboard help lists the movement keys and the arrow keys, and the mouse help
        // describes the middle drag and the scroll wheel.
        assertTrue(helpText(bar.JM_HELP, 0).contains("W, S, A, D, C, SPACE"));
        assertTrue(helpText(bar.JM_HELP, 0).contains("UP, DOWN, LEFT, RIGHT"));
        assertTrue(helpText(bar.JM_HELP, 1).contains("drag middle button"));
        assertTrue(helpText(bar.JM_HELP, 1).contains("rotate scroll wheel"));
    }

    @Test
    public void cameraMotionAndHelpGiveOnlyTheHelpMenu() {
        // Camera motion with help only: the camera updater is the sole FSM and drawable, and no
        // panel is placed.
        List<Component> all = build(VisualizationSystemBuilder.CAMERA_MOTION | VisualizationSystemBuilder.HELP_MENU);
        assertEquals(1, all.size());
        assertTrue(all.get(0) instanceof CameraStateUpdater);
        assertEquals(all, list(ComponentManager.getFSMs()));
        assertEquals(all, list(ComponentManager.getDrawables()));
        assertNull(south());

        WindowMenuBar bar = (WindowMenuBar) Window.INSTANCE.getJMenuBar();
        assertFalse(bar.JM_CONFIGURATION.isVisible());
        // The Configuration menu stays empty and is hidden rather than shown with no entries.
        assertEquals(0, bar.JM_CONFIGURATION.getMenuComponentCount());
        assertTrue(bar.JM_HELP.isVisible());
    }

    @Test
    public void cameraPanelAloneAddsNoMenuBar() {
        // Guide marks plus the camera config panel register the AxisDisplayer and the panel, but
        // neither brings a menu bar.
        List<Component> all = build(VisualizationSystemBuilder.GUIDE_MARKS
                | VisualizationSystemBuilder.CAMERA_MOTION_CONFIG_MENU);
        assertEquals(2, all.size());
        assertTrue(all.get(0) instanceof AxisDisplayer);
        assertSame(all.get(1), south());
        assertNull(Window.INSTANCE.getJMenuBar());
    }

}
