package graphics;

import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import runtime.Component;
import runtime.ComponentManager;
import runtime.LogicComponent;
import runtime.MainLoop;

/**
 * Test helper: shows the program's window, runs MainLoop over a fresh context and reads the frame
 * back from the screen, and sends key events through a component's own dispatch.
 */
public final class WindowDriver {

    private WindowDriver() {}

    public static void show() throws Exception {
        if (Window.INSTANCE.isShowing()) {
            return;
        }
        Window.INSTANCE.showWindow();
        while (!Window.INSTANCE.DRAWING_AREA.isShowing()) {
            Thread.sleep(20);
        }
        // The X server maps the new window a moment later, and a frame drawn before is lost.
        Thread.sleep(500);
    }

    /** Runs every task the code under test has posted to the event thread. */
    public static void flush() throws Exception {
        EventQueue.invokeAndWait(() -> {});
    }

    /**
     * Selects a fresh context holding a logic component that stops MainLoop once the given time has
     * passed, then the given components, and runs MainLoop on this thread.
     */
    public static void run(long nanos, Component... components) {
        ComponentManager.selectContext(ComponentManager.addContext());
        long start = System.nanoTime();
        ComponentManager.addComponent((LogicComponent) () -> {
            if (System.nanoTime() - start >= nanos) {
                MainLoop.stop();
            }
        });
        for (Component component : components) {
            ComponentManager.addComponent(component);
        }
        MainLoop.run();
    }

    /** Draws exactly one frame of the given components and returns the canvas as the screen shows it. */
    public static BufferedImage frame(Component... components) throws Exception {
        show();
        if (!Window.INSTANCE.isValid()) {
            // Lays out what an earlier test added to the window. The canvas repaints itself after
            // the resize, and with the drawables used up that repaint would clear the frame.
            EventQueue.invokeAndWait(Window.INSTANCE::validate);
            Thread.sleep(500);
        }
        run(0, components);
        flush();
        DrawingArea da = Window.INSTANCE.DRAWING_AREA;
        return new Robot().createScreenCapture(new Rectangle(da.getLocationOnScreen(), da.getSize()));
    }

    /** Counts the pixels within 8 of the given colour in the rectangle [x0, x1) x [y0, y1). */
    public static int count(BufferedImage image, int x0, int y0, int x1, int y1, int r, int g, int b) {
        int n = 0;
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                int rgb = image.getRGB(x, y);
                if (Math.abs((rgb >> 16 & 255) - r) <= 8 && Math.abs((rgb >> 8 & 255) - g) <= 8
                        && Math.abs((rgb & 255) - b) <= 8) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Hands a key event to the target as if it had the focus. */
    public static void key(java.awt.Component target, int id, int keyCode) {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(target,
                new KeyEvent(target, id, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED));
    }

    public static <T> List<T> list(Iterator<T> iterator) {
        List<T> list = new ArrayList<>();
        iterator.forEachRemaining(list::add);
        return list;
    }

}
