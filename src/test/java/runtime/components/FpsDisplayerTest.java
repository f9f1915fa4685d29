package runtime.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import graphics.DrawingArea;
import graphics.Window;
import graphics.WindowDriver;

import java.awt.image.BufferedImage;

import org.junit.Test;

import runtime.DrawableComponent;
import runtime.MainLoop;

public class FpsDisplayerTest {

    /** White pixels where "FPS = N" is drawn, 10 px right and 20 px down from the top left. */
    private static int whiteAtTopLeft(DrawableComponent displayer) throws Exception {
        return WindowDriver.count(WindowDriver.frame(displayer), 0, 0, 150, 30, 255, 255, 255);
    }

    @Test
    public void drawsTheFrameRateAtTheTopLeftUntilDisabled() throws Exception {
        FpsDisplayer displayer = new FpsDisplayer();
        assertTrue(whiteAtTopLeft(displayer) > 20);
        displayer.setEnable(false);
        assertEquals(0, whiteAtTopLeft(displayer));
    }

    @Test
    public void nestedDisplayerDrawsUntilDisabled() throws Exception {
        MainLoop.FPSDisplayer displayer = new MainLoop.FPSDisplayer();
        assertTrue(whiteAtTopLeft(displayer) > 20);
        displayer.enabled = false;
        assertEquals(0, whiteAtTopLeft(displayer));
    }

    @Test
    public void drawablesAfterTheNestedDisplayerKeepTheCamera() throws Exception {
        Window.INSTANCE.DRAWING_AREA.setProjectionModel(DrawingArea.ProjectionModel.ORTHOGRAPHIC);
        BufferedImage image = WindowDriver.frame(new CameraStateUpdater(), new MainLoop.FPSDisplayer(),
                new AxisDisplayer());
        // The ground grid is drawn where the camera puts it, not moved off by the text position.
        assertTrue(WindowDriver.count(image, 0, 40, image.getWidth(), image.getHeight(), 128, 128, 128) > 200);
    }

}
