/*
 * Tests the camera menu against a real CameraStateUpdater. The constructor gathers the menu's text
 * fields in layout order, fills them from the camera and waits for the event thread. The enter
 * helper types into those fields and sends one Enter. The tests check two rules: Enter commits all
 * eight values or none, and update writes only the fields whose camera value was flagged as
 * changed.
 */
package graphics.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import graphics.WindowDriver;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

import org.junit.Test;

import runtime.components.CameraStateUpdater;
import runtime.components.CameraStateUpdater.Variable;

public class CameraStateMenuTest {

    /**
     * JUnit builds a new instance for each test, so every test starts with its own camera and
     * menu.
     */
    private final CameraStateUpdater camera = new CameraStateUpdater();
    private final CameraStateMenu menu = new CameraStateMenu(camera);
    private final List<JTextField> fields = new ArrayList<>();

    public CameraStateMenuTest() throws Exception {
        for (java.awt.Component c : menu.getComponents()) {
            if (c instanceof JTextField) {
                fields.add((JTextField) c);
            }
        }
        menu.synchronizeValues();
        // Lets tasks the menu posted to the event thread finish, so the asserted field texts are
        // already written.
        WindowDriver.flush();
    }

    private void enter(String... texts) throws Exception {
        for (int i = 0; i < texts.length; i++) {
            fields.get(i).setText(texts[i]);
        }
        // Enter goes to the first field only, yet the test expects all eight values to be
        // committed by it.
        WindowDriver.key(fields.get(0), KeyEvent.KEY_RELEASED, KeyEvent.VK_ENTER);
        WindowDriver.flush();
    }

    private void assertFields(String... texts) {
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], fields.get(i).getText());
        }
    }

    @Test
    public void enterSetsAllEightValuesOrNone() throws Exception {
        assertFields("0", "0", "-1", "25", "-45", "0", "0", "0.5");

        // Rotations come back reduced by Java's remainder, for example 370 % 360 = 10 and -725 %
        // 360 = -5.
        enter("1", "2", "3", "370", "-20", "-725", "0.01", "0.7");
        float[] expected = { 1f, 2f, 3f, 10f, -20f, -5f, 0.01f, 0.7f };
        for (Variable v : Variable.values()) {
            assertEquals(expected[v.ordinal()], camera.getVal(v), 0f);
        }

        enter("9", "9", "abc", "9", "9", "9", "9", "9");
        for (Variable v : Variable.values()) {
            assertEquals(expected[v.ordinal()], camera.getVal(v), 0f);
        }
        assertFields("1", "2", "3", "10", "-20", "-5", "0.01", "0.7");
    }

    @Test
    public void updateRewritesOnlyChangedFields() throws Exception {
        camera.setVal(Variable.X_POS, 4.25f);
        // Unflagged text that is being typed must survive the next update.
        fields.get(1).setText("typing");
        menu.update();
        WindowDriver.flush();
        assertEquals("4.25", fields.get(0).getText());
        assertEquals("typing", fields.get(1).getText());
        // update consumes the change flag it acted on.
        assertFalse(camera.testChangeFlag(Variable.X_POS));
    }

}
