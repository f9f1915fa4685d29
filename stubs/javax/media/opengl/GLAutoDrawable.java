/*
 * Stand-in for the JOGL 1.1 interface of the same name: what a GLEventListener is handed to draw on.
 */
package javax.media.opengl;

public interface GLAutoDrawable {

    GL getGL();

}
