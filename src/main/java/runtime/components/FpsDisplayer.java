/*
 * Draws the real frame rate as bitmap text near the window's top-left corner when enabled,
 * swapping in a pixel-space projection and restoring both matrix stacks afterwards.
 */
package runtime.components;

import com.sun.opengl.util.GLUT;

import graphics.Window;

import javax.media.opengl.GL;

import runtime.DrawableComponent;
import runtime.MainLoop;

public class FpsDisplayer implements DrawableComponent {

	private final GLUT GLUT_INSTANCE = new GLUT();
	private boolean isEnabled = true;
	
	public boolean isEnabled() {
		return isEnabled;
	}
	
	public void setEnable(boolean enable) {
		isEnabled = enable;
	}

	public void draw(Object graphicContext) {
		
		if (!isEnabled) return;
		
		GL gl = (GL)graphicContext;
		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		// Bottom and top are swapped, so the origin sits at the top-left and y grows downward in
		// pixels.
		gl.glOrtho(0, Window.INSTANCE.getWidth(), Window.INSTANCE.getHeight(), 0, -1, 1);
		gl.glMatrixMode(GL.GL_MODELVIEW);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		// Places the text baseline 10 pixels right and 20 pixels down.
		gl.glTranslatef(10, 20, 0);
		gl.glColor4f(1,1,1,0);
		gl.glRasterPos3f(0,0,0);
		GLUT_INSTANCE.glutBitmapString(GLUT.BITMAP_9_BY_15, "FPS = " + MainLoop.getRealFrameRate());
		gl.glPopMatrix();
		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glPopMatrix();
		// Ends in modelview mode so later drawing uses the modelview stack.
		gl.glMatrixMode(GL.GL_MODELVIEW);
		
	}

}
