/*
 * Draws a gray ground grid in the x-z plane and three colored half-axis lines from the origin,
 * then overlays "X", "Y" and "Z" labels in window pixel space. The grid spacing and extent are
 * kept in derived fields, which the size and subdivision setters recompute together. The
 * visibility flags let each part be switched off independently. Everything happens inside one
 * push/pop of the current matrix.
 */
package runtime.components;

import com.sun.opengl.util.GLUT;

import graphics.Window;

import javax.media.opengl.GL;

import runtime.DrawableComponent;

public class AxisDisplayer implements DrawableComponent {

	// Global
	private final GLUT GLUT_INSTANCE = new GLUT();

	private boolean isAxisVisible = true;
	private boolean isGroundVisible = true;

	private float axisLength = 1000f;

	private float groundSize = 2f;
	private int groundSubdiv = 20;
	/**
	 * Default values give a step of 2 / 20 = 0.1, a begin of -1 and an end of 1, so the grid spans
	 * the square from -1 to 1.
	 */
	private float groundStep = groundSize / groundSubdiv;
	private float groundBegin = -groundSize / 2f;
	private float groundEnd = -groundBegin;

	public boolean isAxisVisible() {
		return isAxisVisible;
	}

	public void setAxisVisible(boolean visible) {
		isAxisVisible = visible;
	}

	public boolean isGroundVisible() {
		return isGroundVisible;
	}

	public void setGroundVisible(boolean visible) {
		isGroundVisible = visible;
	}

	public float getAxisLength() {
		return axisLength;
	}

	public void setAxisLength(float length) {
		axisLength = length;
	}

	public float getGroundSize() {
		return groundSize;
	}

	public void setGroundSize(float size) {
		groundSize = size;
		// Update relative measurements
		groundStep = groundSize / groundSubdiv;
		groundBegin = -groundSize / 2f;
		groundEnd = -groundBegin;
	}

	public int getGroundSubdiv() {
		return groundSubdiv;
	}

	/**
	 * The step, begin and end are all recomputed here, as in setGroundSize, so they never lag
	 * behind the stored size and subdivision; with a subdivision of 0 the step becomes Infinity
	 * and each loop draws only its first line.
	 */
	public void setGroundSubdiv(int groundSubdiv) {
		this.groundSubdiv = groundSubdiv;
		// Update relative measurements
		groundStep = groundSize / this.groundSubdiv;
		groundBegin = -groundSize / 2f;
		groundEnd = -groundBegin;
	}

	public void draw(Object graphicContext) {

		GL gl = (GL) graphicContext;

		gl.glPushMatrix();

		if (isGroundVisible) {
			// Draw the ground grid in the x-z plane
			gl.glColor3f(0.5f, 0.5f, 0.5f);
			// The loop stops strictly before groundEnd, so with the defaults it draws lines at -1,
			// -0.9 … 0.9 (float drift aside), and the line at groundEnd is drawn separately right
			// after.
			for (float i = groundBegin; i < groundEnd; i += groundStep) {
				gl.glBegin(GL.GL_LINE_STRIP);
				gl.glVertex3f(i, 0, groundEnd);
				gl.glVertex3f(i, 0, groundBegin);
				gl.glEnd();
			}
			gl.glBegin(GL.GL_LINE_STRIP);
			gl.glVertex3f(groundEnd, 0, groundEnd);
			gl.glVertex3f(groundEnd, 0, groundBegin);
			gl.glEnd();
			for (float i = groundBegin; i < groundEnd; i += groundStep) {
				gl.glBegin(GL.GL_LINE_STRIP);
				gl.glVertex3f(groundEnd, 0, i);
				gl.glVertex3f(groundBegin, 0, i);
				gl.glEnd();
			}
			gl.glBegin(GL.GL_LINE_STRIP);
			gl.glVertex3f(groundEnd, 0, groundEnd);
			gl.glVertex3f(groundBegin, 0, groundEnd);
			gl.glEnd();
		}

		if (isAxisVisible) {
			gl.glLineWidth(2.5f);
			// draw a line along the +X axis in red
			gl.glColor3f(1.0f, 0.0f, 0.0f);
			gl.glBegin(GL.GL_LINE_STRIP);
			gl.glVertex3f(0.0f, 0.0f, 0.0f);
			gl.glVertex3f(axisLength, 0.0f, 0.0f);
			gl.glEnd();
			// draw a line along the +Y axis in green
			gl.glColor3f(0.0f, 1.0f, 0.0f);
			gl.glBegin(GL.GL_LINE_STRIP);
			gl.glVertex3f(0.0f, 0.0f, 0.0f);
			gl.glVertex3f(0.0f, axisLength, 0.0f);
			gl.glEnd();
			// draw a line along the +Z axis in blue
			gl.glColor3f(0.0f, 0.0f, 1.0f);
			gl.glBegin(GL.GL_LINE_STRIP);
			gl.glVertex3f(0.0f, 0.0f, 0.0f);
			gl.glVertex3f(0.0f, 0.0f, axisLength);
			gl.glEnd();
			gl.glLineWidth(1.0f);

			// Labels use a pixel projection with y growing downward; only the projection is pushed
			// here, while the modelview is simply reset and then restored by the pop at the end of
			// draw.
			gl.glMatrixMode(GL.GL_PROJECTION);
			gl.glPushMatrix();
			gl.glLoadIdentity();
			gl.glOrtho(0, Window.INSTANCE.getWidth(), Window.INSTANCE.getHeight(), 0, -1, 1);
			gl.glMatrixMode(GL.GL_MODELVIEW);
			gl.glLoadIdentity();
			// Labels sit 10 units from the left and are stacked 20 apart from height - 60, so for
			// a 600-high window X, Y and Z land at y 540, 560 and 580.
			gl.glTranslatef(10.0f, Window.INSTANCE.getHeight() - 60, 0.0f);
			gl.glColor3f(1.0f, 0.0f, 0.0f);
			gl.glRasterPos3f(0.0f, 0.0f, 0.0f);
			GLUT_INSTANCE.glutBitmapString(GLUT.BITMAP_9_BY_15, "X");
			gl.glColor3f(0.0f, 1.0f, 0.0f);
			gl.glRasterPos3f(0.0f, 20.0f, 0.0f);
			GLUT_INSTANCE.glutBitmapString(GLUT.BITMAP_9_BY_15, "Y");
			gl.glColor3f(0.0f, 0.0f, 1.0f);
			gl.glRasterPos3f(0.0f, 40.0f, 0.0f);
			GLUT_INSTANCE.glutBitmapString(GLUT.BITMAP_9_BY_15, "Z");
			gl.glMatrixMode(GL.GL_PROJECTION);
			gl.glPopMatrix();
			gl.glMatrixMode(GL.GL_MODELVIEW);
		}

		// This pop restores the modelview saved at the start, undoing both the identity load and
		// the label translation.
		gl.glPopMatrix();

	}
}
