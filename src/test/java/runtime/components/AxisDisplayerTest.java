package runtime.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import graphics.DrawingArea;
import graphics.Window;
import graphics.WindowDriver;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class AxisDisplayerTest {

    /** Pixels of the colour right of the X, Y and Z labels at the bottom left. */
    private static int count(BufferedImage image, int r, int g, int b) {
        return WindowDriver.count(image, 40, 0, image.getWidth(), image.getHeight(), r, g, b);
    }

    @Test
    public void drawsAxesAndGroundEachHiddenByItsFlag() throws Exception {
        Window.INSTANCE.DRAWING_AREA.setProjectionModel(DrawingArea.ProjectionModel.ORTHOGRAPHIC);
        // The camera's initial rotation shows the x-z ground and all three axes from above.
        CameraStateUpdater camera = new CameraStateUpdater();
        AxisDisplayer marks = new AxisDisplayer();

        BufferedImage image = WindowDriver.frame(camera, marks);
        assertTrue(count(image, 255, 0, 0) > 50);
        assertTrue(count(image, 0, 255, 0) > 50);
        assertTrue(count(image, 0, 0, 255) > 50);
        assertTrue(count(image, 128, 128, 128) > 200);
        // The labels are drawn in the axis colours at the bottom left.
        int w = image.getWidth();
        int h = image.getHeight();
        assertTrue(WindowDriver.count(image, 0, h - 80, 30, h, 255, 0, 0) > 5);

        marks.setAxisVisible(false);
        image = WindowDriver.frame(camera, marks);
        assertEquals(0, WindowDriver.count(image, 0, 0, w, h, 255, 0, 0));
        assertEquals(0, WindowDriver.count(image, 0, 0, w, h, 0, 255, 0));
        assertEquals(0, WindowDriver.count(image, 0, 0, w, h, 0, 0, 255));
        assertTrue(count(image, 128, 128, 128) > 200);

        marks.setAxisVisible(true);
        marks.setGroundVisible(false);
        image = WindowDriver.frame(camera, marks);
        assertEquals(0, count(image, 128, 128, 128));
        assertTrue(count(image, 255, 0, 0) > 50);
    }

}
