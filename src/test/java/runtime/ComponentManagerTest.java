/*
 * Tests that ComponentManager keeps separate contexts and files each component into its kind
 * lists. The test adds two contexts, selects the first, and registers a camera updater and an axis
 * displayer. The component lists of the first context are then compared with those of the second.
 */
package runtime;

import static graphics.WindowDriver.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import runtime.components.AxisDisplayer;
import runtime.components.CameraStateUpdater;

public class ComponentManagerTest {

    @Test
    public void componentsGoToTheSelectedContextAndTheirKindsLists() {
        int first = ComponentManager.addContext();
        // addContext returns the index of the context it added, which is the last one.
        assertEquals(ComponentManager.getNumberOfContexts() - 1, first);
        ComponentManager.selectContext(first);
        int second = ComponentManager.addContext();
        // Each call adds the next index.
        assertEquals(first + 1, second);

        // addContext did not select the second context, so both land in the first.
        CameraStateUpdater camera = new CameraStateUpdater();
        AxisDisplayer marks = new AxisDisplayer();
        ComponentManager.addComponent(camera);
        ComponentManager.addComponent(marks);
        assertEquals(Arrays.asList(camera, marks), list(ComponentManager.getAllComponents()));
        // The camera updater is listed as both an FSM and a drawable, while the axis displayer is
        // only a drawable. Each list keeps insertion order.
        assertEquals(Collections.singletonList(camera), list(ComponentManager.getFSMs()));
        assertEquals(Arrays.asList(camera, marks), list(ComponentManager.getDrawables()));

        // Selecting the second context shows that it got none of the components added to the
        // first.
        ComponentManager.selectContext(second);
        assertFalse(ComponentManager.getAllComponents().hasNext());
        assertFalse(ComponentManager.getFSMs().hasNext());
        assertFalse(ComponentManager.getDrawables().hasNext());
    }

}
