package runtime;

import com.sun.opengl.util.GLUT;

import graphics.DrawingArea;
import graphics.Window;

import java.util.Iterator;

import javax.media.opengl.GL;

/**
 * <p> Main execution loop of the system: on every frame it updates the
 * logic components, redraws the drawing area and keeps the frame rate,
 * measuring the real frame rate once per second.
 */
public class MainLoop {

	// Constants
	/**
	 * @see java.lang.System#nanoTime
	 */
	private static final long NS_IN_1S = 1000000000L;

	// Time data
	/**
	 * @see runtime.MainLoop#lockFrameRate
	 */
	private static long targetFps = 300;
	/**
	 * @see runtime.MainLoop#lockFrameRate
	 */
	private static long targetNsPerFrame;
	/**
	 * @see runtime.MainLoop#getRealFrameRate
	 */
	private static long realFps = 0;
	/**
	 * @see runtime.MainLoop#getNsPerRealFrame
	 */
	private static long realNsPerFrame = 0;
	/**
	 * <p>
	 * Indicates whether the execution loop is not running anymore.
	 */
	private static boolean isStopped = true;

	// Global INITIALIZATION
	static {
		// With 300 fps, 1,000,000,000 / 300 = 3,333,333 ns per frame. A value of 0 or less means
		// no frame-rate lock.
		if (targetFps > 0) {
			targetNsPerFrame = NS_IN_1S / targetFps;
		} else {
			targetNsPerFrame = 0;
		}
	}

	/**
	 * <p>
	 * This method initiates the main execution loop of the system.
	 * <p>
	 * Inside the loop the logic components are updated and the
	 * {@link graphics.DrawingArea DrawingArea} is redrawn with the
	 * drawable components.
	 * <p>
	 * The loop runs until {@link runtime.MainLoop#stop stop} is called.
	 */
	public static void run() {

		// Initialization

		// Holds the number of the frames drawn in that period of time
		long framesCount = 0;
		// Holds the start time for the calculations of the number
		// of frames drawn in the correspondent period
		long tStartSecond = System.nanoTime();

		// Setup
		isStopped = false;
		// Main loop: runs until the system is stopped
		while (!isStopped) {

			// Start of the current frame
			// Initial time
			long t0 = System.nanoTime();

			//
			// FSM components updates phase
			//

			// Interactive components are updated here
			Iterator<LogicComponent> fsms = ComponentManager.getFSMs();
			// Logic updates run before drawing, so each frame shows the state produced by this
			// frame's updates.
			while (fsms.hasNext()) {
				fsms.next().update();
			}

			//
			// Representation update phase
			//

			// The drawing area gets the drawables of the current
			// context and is redrawn
			DrawingArea da = Window.INSTANCE.DRAWING_AREA;
			// Fetched every frame, so a context chosen with selectContext is drawn from the next
			// frame on.
			da.drawables = ComponentManager.getDrawables();
			da.display();

			//
			// Maintenance of the execution rate
			// by busy waiting
			//

			if (targetFps > 0) {

				long tf = System.nanoTime();
				// The busy wait keeps a core busy. Comparing differences of nanoTime stays correct
				// across its wraparound. A frame already longer than the target gets no wait, and
				// the lost time is not made up.
				while (tf - t0 < targetNsPerFrame) {
					// Wait until the time of the frame has elapsed
					tf = System.nanoTime();
				}

			}

			//
			// Real frame rate measurement:
			// it is done independently from the locked
			// frame rate, in periods of time of at least
			// 1 sec. replacing always the last obtained value
			//

			// Increase frame count for the current measurement cycle
			framesCount += 1;
			// Taken after the wait, so the waiting time counts toward the measured rate.
			long end = System.nanoTime();
			long elapsedTime = end - tStartSecond;
			// 1 second has passed
			if (elapsedTime >= NS_IN_1S) {
				// Updates FPS
				// (integer division, the whole seconds elapsed)
				realFps = framesCount / (elapsedTime / NS_IN_1S);
				// Updates NS_PER_FRAME
				if (realFps > 0) {
					// Elapsed time is cut to whole seconds, e.g. 450 frames in 1.5 s gives realFps
					// 450 and 1,000,000,000 / 450 = 2,222,222 ns.
					realNsPerFrame = NS_IN_1S / realFps;
				} else {
					realNsPerFrame = 0;
				}
				// Resetting are done
				tStartSecond = end;
				framesCount = 0;
			}

		}

	}

	/**
	 * <p> Stops the main loop after the current frame update has been
	 * completed.
	 */
	public static void stop() {
		isStopped = true;
	}

	/**
	 * Same rule as the static initializer: 60 gives 16,666,666 ns per frame, and 0 or less turns
	 * the wait off.
	 */
	public static void lockFrameRate(long fps) {
		targetFps = fps;
		if (fps > 0) {
			targetNsPerFrame = NS_IN_1S / targetFps;
		} else {
			targetNsPerFrame = 0;
		}
	}

	public static long getLockedFrameRate() {
		return targetFps;
	}

	public static long getNsPerLockedFrame() {
		return targetNsPerFrame;
	}

	public static long getRealFrameRate() {
		return realFps;
	}

	public static long getNsPerRealFrame() {
		return realNsPerFrame;
	}

	public static class FPSDisplayer implements DrawableComponent {

		private static final GLUT GLUT_INSTANCE = new GLUT();

		public float fps = 0;

		public boolean enabled = true;

		@Override
		public void draw(Object graphicContext) {

			if (!enabled)
				return;

			GL gl = (GL) graphicContext;

			gl.glMatrixMode(GL.GL_PROJECTION);
			// The projection and the modelview are saved and restored, so any drawable that
			// follows keeps the camera transform.
			gl.glPushMatrix();
			gl.glLoadIdentity();
			// Top 0 and bottom height put the origin at the top-left in pixels, so the text sits
			// 10 px right and 20 px down.
			gl.glOrtho(0, Window.INSTANCE.getWidth(), Window.INSTANCE.getHeight(), 0, -1, 1);
			gl.glMatrixMode(GL.GL_MODELVIEW);
			gl.glPushMatrix();
			gl.glLoadIdentity();
			gl.glTranslatef(10.0f, 20.0f, 0.0f);
			gl.glColor4f(1, 1, 1, 0);
			gl.glRasterPos3f(0, 0, 0);
			GLUT_INSTANCE.glutBitmapString(GLUT.BITMAP_9_BY_15, "FPS = " + fps);
			gl.glPopMatrix();
			gl.glMatrixMode(GL.GL_PROJECTION);
			gl.glPopMatrix();
			gl.glMatrixMode(GL.GL_MODELVIEW);

		}

	}
}
