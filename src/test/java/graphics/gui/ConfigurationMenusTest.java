/*
 * Drives each configuration menu by its child index, using clicks and Enter events, and reads the
 * component it configures back. The DrawingArea and the MainLoop frame rate are shared global
 * state, so each test first sets the values it asserts against. The assertions show that the radio
 * groups keep exactly one choice, that rejected input restores the last committed text, and that
 * the axis menu commits its three fields together.
 */
package graphics.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import graphics.DrawingArea;
import graphics.Window;
import graphics.WindowDriver;

import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JTextField;

import org.junit.Test;

import runtime.MainLoop;
import runtime.components.AxisDisplayer;
import runtime.components.FpsDisplayer;

public class ConfigurationMenusTest {

    /**
     * The index refers to the menu's popup children, so separators and labels count. The cast
     * fails if the layout noted in each test changes.
     */
    private static AbstractButton button(JMenu menu, int index) {
        return (AbstractButton) menu.getMenuComponent(index);
    }

    private static JTextField field(JMenu menu, int index) {
        return (JTextField) menu.getMenuComponent(index);
    }

    private static void enter(JTextField field, String text) throws Exception {
        field.setText(text);
        // Enter is sent as a released key because that is the event the menus act on.
        WindowDriver.key(field, KeyEvent.KEY_RELEASED, KeyEvent.VK_ENTER);
        WindowDriver.flush();
    }

    @Test
    public void drawingAreaMenuKeepsOneModelSelectedPerGroup() {
        DrawingArea da = Window.INSTANCE.DRAWING_AREA;
        da.setProjectionModel(DrawingArea.ProjectionModel.PERSPECTIVE);
        da.setShadeModel(DrawingArea.ShadeModel.FLAT);
        DrawingAreaMenu menu = new DrawingAreaMenu(da);
        // The menu has to pick up the models set just above before its selection state can be
        // checked.
        menu.synchronizeValues();
        // Label, ORTHOGRAPHIC, PERSPECTIVE, separator, label, FLAT, SMOOTH.
        AbstractButton orthographic = button(menu, 1);
        AbstractButton perspective = button(menu, 2);
        assertTrue(perspective.isSelected());

        orthographic.doClick();
        assertEquals(DrawingArea.ProjectionModel.ORTHOGRAPHIC, da.getProjectionModel());
        assertTrue(orthographic.isSelected());
        assertFalse(perspective.isSelected());
        // A second click on the selected button keeps it selected rather than toggling it off.
        orthographic.doClick();
        assertTrue(orthographic.isSelected());
        assertEquals(DrawingArea.ProjectionModel.ORTHOGRAPHIC, da.getProjectionModel());

        // Indices 5 and 6 are FLAT and SMOOTH in the shade group, which is independent of the
        // projection group above it.
        button(menu, 6).doClick();
        assertEquals(DrawingArea.ShadeModel.SMOOTH, da.getShadeModel());
        assertFalse(button(menu, 5).isSelected());
        button(menu, 5).doClick();
        assertEquals(DrawingArea.ShadeModel.FLAT, da.getShadeModel());
        assertFalse(button(menu, 6).isSelected());
    }

    @Test
    public void mainLoopMenuLocksTheTypedRateAndRevertsInvalidOnes() throws Exception {
        // A locked rate set before the menu is built should show up as a checked box and the text
        // "30".
        MainLoop.lockFrameRate(30);
        MainLoopMenu menu = new MainLoopMenu();
        menu.synchronizeValues();
        WindowDriver.flush();
        // Lock box, label, rate field.
        AbstractButton lock = button(menu, 0);
        JTextField rate = field(menu, 2);
        assertTrue(lock.isSelected());
        assertEquals("30", rate.getText());

        enter(rate, "60");
        assertEquals(60, MainLoop.getLockedFrameRate());
        // Zero and non-numbers are rejected. The rate stays 60 and the field goes back to the
        // committed text.
        enter(rate, "0");
        assertEquals(60, MainLoop.getLockedFrameRate());
        assertEquals("60", rate.getText());
        enter(rate, "abc");
        assertEquals(60, MainLoop.getLockedFrameRate());
        assertEquals("60", rate.getText());

        // Unchecking unlocks the loop (rate 0) and disables the field. Checking again restores the
        // 60 that was typed last.
        lock.doClick();
        assertEquals(0, MainLoop.getLockedFrameRate());
        assertFalse(rate.isEnabled());
        lock.doClick();
        assertEquals(60, MainLoop.getLockedFrameRate());
    }

    @Test
    public void axisDisplayerMenuTogglesPartsAndCommitsAllThreeValuesOrNone() throws Exception {
        AxisDisplayer marks = new AxisDisplayer();
        AxisDisplayerMenu menu = new AxisDisplayerMenu(marks);
        menu.synchronizeValues();
        WindowDriver.flush();
        // Axis box, label, length, filler, separator, ground box, label, size, label, subdivisions.
        button(menu, 0).doClick();
        assertFalse(marks.isAxisVisible());
        button(menu, 5).doClick();
        assertFalse(marks.isGroundVisible());
        button(menu, 0).doClick();
        button(menu, 5).doClick();
        assertTrue(marks.isAxisVisible() && marks.isGroundVisible());

        JTextField length = field(menu, 2);
        JTextField size = field(menu, 7);
        JTextField subdivisions = field(menu, 9);
        size.setText("4.5");
        subdivisions.setText("9");
        // Enter in the length field also commits the size and subdivision values typed beforehand,
        // so one Enter applies all three.
        enter(length, "50");
        assertEquals(50f, marks.getAxisLength(), 0f);
        assertEquals(4.5f, marks.getGroundSize(), 0f);
        assertEquals(9, marks.getGroundSubdiv());

        // An invalid subdivision value blocks all three, even though length 70 and size 8 are
        // valid, and each field shows its committed value again.
        for (String invalid : new String[] { "-1", "x" }) {
            size.setText("8");
            length.setText("70");
            enter(subdivisions, invalid);
            assertEquals(50f, marks.getAxisLength(), 0f);
            assertEquals(4.5f, marks.getGroundSize(), 0f);
            assertEquals(9, marks.getGroundSubdiv());
            assertEquals("50", length.getText());
            assertEquals("4.5", size.getText());
            assertEquals("9", subdivisions.getText());
        }
    }

    @Test
    public void fpsDisplayerMenuEnablesAndDisablesTheDisplayer() {
        FpsDisplayer displayer = new FpsDisplayer();
        FpsDisplayerMenu menu = new FpsDisplayerMenu(displayer);
        menu.synchronizeValues();
        // After synchronizeValues the displayer is enabled, so the first click turns it off and
        // the second turns it back on.
        menu.doClick();
        assertFalse(displayer.isEnabled());
        menu.doClick();
        assertTrue(displayer.isEnabled());
    }

}
