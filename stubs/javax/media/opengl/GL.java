/*
 * Stand-in for the JOGL 1.1 class of the same name: the OpenGL calls the project makes, handed on
 * to the GL2 of JOGL 2.6 that the canvas of stubs' GLCanvas is drawn with.
 */
package javax.media.opengl;

import com.jogamp.opengl.GL2;

/**
 * Unlike JOGL 1.1, where GL is an interface covering all of OpenGL, this stub is a class that
 * offers only the calls below, each forwarded unchanged to the GL2 passed to its constructor.
 */
public class GL {

    public static final int GL_FLAT = GL2.GL_FLAT;
    public static final int GL_SMOOTH = GL2.GL_SMOOTH;
    public static final int GL_DEPTH_TEST = GL2.GL_DEPTH_TEST;
    public static final int GL_PROJECTION = GL2.GL_PROJECTION;
    public static final int GL_MODELVIEW = GL2.GL_MODELVIEW;
    public static final int GL_COLOR_BUFFER_BIT = GL2.GL_COLOR_BUFFER_BIT;
    public static final int GL_DEPTH_BUFFER_BIT = GL2.GL_DEPTH_BUFFER_BIT;
    public static final int GL_LINE_STRIP = GL2.GL_LINE_STRIP;

    private final GL2 GL2_INSTANCE;

    GL(GL2 gl2) {
        GL2_INSTANCE = gl2;
    }

    public void setSwapInterval(int interval) {
        GL2_INSTANCE.setSwapInterval(interval);
    }

    public void glClearColor(float red, float green, float blue, float alpha) {
        GL2_INSTANCE.glClearColor(red, green, blue, alpha);
    }

    public void glShadeModel(int mode) {
        GL2_INSTANCE.glShadeModel(mode);
    }

    public void glEnable(int capability) {
        GL2_INSTANCE.glEnable(capability);
    }

    public void glMatrixMode(int mode) {
        GL2_INSTANCE.glMatrixMode(mode);
    }

    public void glLoadIdentity() {
        GL2_INSTANCE.glLoadIdentity();
    }

    public void glOrtho(double left, double right, double bottom, double top, double zNear, double zFar) {
        GL2_INSTANCE.glOrtho(left, right, bottom, top, zNear, zFar);
    }

    public void glViewport(int x, int y, int width, int height) {
        GL2_INSTANCE.glViewport(x, y, width, height);
    }

    public void glClear(int mask) {
        GL2_INSTANCE.glClear(mask);
    }

    public void glFlush() {
        GL2_INSTANCE.glFlush();
    }

    public void glPushMatrix() {
        GL2_INSTANCE.glPushMatrix();
    }

    public void glPopMatrix() {
        GL2_INSTANCE.glPopMatrix();
    }

    public void glTranslatef(float x, float y, float z) {
        GL2_INSTANCE.glTranslatef(x, y, z);
    }

    public void glRotatef(float angle, float x, float y, float z) {
        GL2_INSTANCE.glRotatef(angle, x, y, z);
    }

    public void glColor3f(float red, float green, float blue) {
        GL2_INSTANCE.glColor3f(red, green, blue);
    }

    public void glColor4f(float red, float green, float blue, float alpha) {
        GL2_INSTANCE.glColor4f(red, green, blue, alpha);
    }

    public void glRasterPos3f(float x, float y, float z) {
        GL2_INSTANCE.glRasterPos3f(x, y, z);
    }

    public void glBegin(int mode) {
        GL2_INSTANCE.glBegin(mode);
    }

    public void glVertex3f(float x, float y, float z) {
        GL2_INSTANCE.glVertex3f(x, y, z);
    }

    public void glEnd() {
        GL2_INSTANCE.glEnd();
    }

    public void glLineWidth(float width) {
        GL2_INSTANCE.glLineWidth(width);
    }

}
