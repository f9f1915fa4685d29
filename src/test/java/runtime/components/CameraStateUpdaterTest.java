/*
 * Tests the camera's keyboard and mouse handling. Events are dispatched to the shared drawing
 * area, and each test then calls update directly. The class first runs MainLoop for 1.1 s so that
 * the measured frame time is non-zero, because motion scales with it. The velocity helper converts
 * a per-frame speed into the step one update should apply, and the tests compare the eight values
 * in Variable order. Rotations wrap by Java remainder, and drags and wheel events are applied
 * once.
 */
package runtime.components;

import static org.junit.Assert.assertEquals;

import graphics.DrawingArea;
import graphics.Window;
import graphics.WindowDriver;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import runtime.MainLoop;
import runtime.components.CameraStateUpdater.Variable;

public class CameraStateUpdaterTest {

    private static final DrawingArea DA = Window.INSTANCE.DRAWING_AREA;

    /**
     * JUnit builds a new instance per test, so each test has a fresh camera at the initial state
     * (0, 0, -1, 25, -45, 0, 0, 0.5).
     */
    private final CameraStateUpdater camera = new CameraStateUpdater();

    /** The velocities scale with the measured frame time, which is 0 until MainLoop ran a second. */
    @BeforeClass
    public static void measureTheFrameRate() {
        // Locks the rate at 60 and runs 1.1 s, just over the one second after which a real frame
        // rate is measured.
        MainLoop.lockFrameRate(60);
        WindowDriver.run(1100000000L);
    }

    @After
    public void releaseInput() {
        WindowDriver.key(DA, KeyEvent.KEY_RELEASED, KeyEvent.VK_O);
        mouse(MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 0, 0);
    }

    private void press(int keyCode) {
        WindowDriver.key(DA, KeyEvent.KEY_PRESSED, keyCode);
        // Each press is followed by exactly one update, so it applies one frame of motion.
        camera.update();
    }

    private float velocity(Variable perFrame) {
        // Step = ns per real frame × per-frame value / 3.33333E5. At about 60 fps, 16666666 ×
        // 0.001 / 333333 ≈ 0.05.
        return (MainLoop.getNsPerRealFrame() * camera.getVal(perFrame)) / 3.33333E5f;
    }

    private static void mouse(int id, int button, int x, int y) {
        DA.dispatchEvent(new MouseEvent(DA, id, System.currentTimeMillis(), 0, x, y, 1, false, button));
    }

    private void assertState(float... expected) {
        for (Variable v : Variable.values()) {
            assertEquals(v.name(), expected[v.ordinal()], camera.getVal(v), 1e-6f);
        }
    }

    @Test
    public void speedChangesWhileWOrSIsHeldAndNothingAfterRelease() {
        press(KeyEvent.VK_W);
        // Z moves on every update by the speed that update starts with.
        float step = velocity(Variable.DIS_PER_FRAME);
        camera.update();
        // W raises the speed by 0.0001 on each update while held: two updates give 0.0002. Z moved
        // only on the second update, because the first started from speed 0.
        assertEquals(0.0002f, camera.getVal(Variable.DIS_PER_FRAME), 0f);
        assertEquals(-1f + step, camera.getVal(Variable.Z_POS), 1e-6f);

        press(KeyEvent.VK_S);
        camera.update();
        // Two updates with S held bring 0.0002 back down to 0.
        assertEquals(0f, camera.getVal(Variable.DIS_PER_FRAME), 0f);
        float z = camera.getVal(Variable.Z_POS);
        WindowDriver.key(DA, KeyEvent.KEY_RELEASED, KeyEvent.VK_S);
        camera.update();
        // After S is released, a further update leaves every value unchanged, with Z where the
        // last movement put it.
        assertState(0f, 0f, z, 25f, -45f, 0f, 0f, 0.5f);
    }

    @Test
    public void keysMoveByTheLinearVelocity() {
        camera.setVal(Variable.DIS_PER_FRAME, 0.001f);
        float step = velocity(Variable.DIS_PER_FRAME);
        press(KeyEvent.VK_A);
        // A moves +X and C moves +Y by one step. D and SPACE move them back to 0.
        assertEquals(step, camera.getVal(Variable.X_POS), 1e-6f);
        press(KeyEvent.VK_C);
        assertEquals(step, camera.getVal(Variable.Y_POS), 1e-6f);
        press(KeyEvent.VK_D);
        assertEquals(0f, camera.getVal(Variable.X_POS), 1e-6f);
        press(KeyEvent.VK_SPACE);
        assertEquals(0f, camera.getVal(Variable.Y_POS), 1e-6f);
    }

    @Test
    public void arrowsRotateByTheAngularVelocityWithinPlusMinus360() {
        float turn = velocity(Variable.ROT_PER_FRAME);
        camera.setVal(Variable.X_ROT, -350f);
        press(KeyEvent.VK_UP);
        // With turn ≈ 25 at 60 fps, -350 - 25 = -375 and -375 % 360 = -15, so the angle stays
        // within ±360 and keeps its sign.
        assertEquals((-350f - turn) % 360f, camera.getVal(Variable.X_ROT), 0f);
        camera.setVal(Variable.X_ROT, 350f);
        press(KeyEvent.VK_DOWN);
        assertEquals((350f + turn) % 360f, camera.getVal(Variable.X_ROT), 0f);
        camera.setVal(Variable.Y_ROT, 350f);
        press(KeyEvent.VK_LEFT);
        assertEquals((350f + turn) % 360f, camera.getVal(Variable.Y_ROT), 0f);
        camera.setVal(Variable.Y_ROT, -350f);
        press(KeyEvent.VK_RIGHT);
        assertEquals((-350f - turn) % 360f, camera.getVal(Variable.Y_ROT), 0f);
    }

    @Test
    public void oResetsPositionAndRotationButKeepsTheSpeeds() {
        for (Variable v : Variable.values()) {
            camera.setVal(v, 7f);
        }
        camera.setVal(Variable.DIS_PER_FRAME, 0.001f);
        press(KeyEvent.VK_O);
        // O resets the positions and the three rotations, keeps both speeds (0.001 and 7), and the
        // same update then moves Z by one step of the kept speed.
        assertState(0f, 0f, -1f + velocity(Variable.DIS_PER_FRAME), 25f, -45f, 0f, 0.001f, 7f);
    }

    @Test
    public void leftDragRotatesOncePerDragEvent() {
        mouse(MouseEvent.MOUSE_ENTERED, MouseEvent.NOBUTTON, 100, 100);
        mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 100, 100);
        // A left drag of (+10, -5) pixels changes X_ROT by -5 and Y_ROT by +10, and the second
        // update adds nothing more.
        mouse(MouseEvent.MOUSE_DRAGGED, MouseEvent.NOBUTTON, 110, 95);
        camera.update();
        camera.update();
        assertState(0f, 0f, -1f, 25f - 5f, -45f + 10f, 0f, 0f, 0.5f);
    }

    @Test
    public void middleDragPansWheelZoomsAndRightReleaseResets() {
        mouse(MouseEvent.MOUSE_ENTERED, MouseEvent.NOBUTTON, 100, 100);
        mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON2, 100, 100);
        mouse(MouseEvent.MOUSE_DRAGGED, MouseEvent.NOBUTTON, 120, 90);
        DA.dispatchEvent(new MouseWheelEvent(DA, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0, 120, 90,
                0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 1));
        camera.update();
        // A middle drag of (+20, -10) pans X by 0.1 and Y by 0.05, i.e. 0.005 per pixel with y
        // inverted, and three wheel units move Z from -1 to -1.1.
        assertState(0.1f, 0.05f, -1.1f, 25f, -45f, 0f, 0f, 0.5f);

        // A right press and release returns position and rotation to their initial values.
        mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, 120, 90);
        mouse(MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON3, 120, 90);
        camera.update();
        assertState(0f, 0f, -1f, 25f, -45f, 0f, 0f, 0.5f);
    }

}
