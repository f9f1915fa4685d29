/*
 * Stand-in for the JOGL 1.1 interface of the same name; stubs' GLCanvas calls it from JOGL 2.6.
 * JOGL 2 has no display change event, so displayChanged is never called.
 */
package javax.media.opengl;

public interface GLEventListener {

    void init(GLAutoDrawable drawable);

    void display(GLAutoDrawable drawable);

    void reshape(GLAutoDrawable drawable, int x, int y, int width, int height);

    void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged);

}
