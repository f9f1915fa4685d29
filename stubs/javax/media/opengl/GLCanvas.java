/*
 * Stand-in for the JOGL 1.1 class of the same name: the AWT canvas of JOGL 2.6, which takes the
 * JOGL 1 GLEventListener and hands it the stubs' GL over JOGL 2's GL2.
 */
package javax.media.opengl;

public class GLCanvas extends com.jogamp.opengl.awt.GLCanvas {

    public void addGLEventListener(final GLEventListener listener) {
        addGLEventListener(new com.jogamp.opengl.GLEventListener() {

            @Override
            public void init(com.jogamp.opengl.GLAutoDrawable drawable) {
                listener.init(wrap(drawable));
            }

            @Override
            public void dispose(com.jogamp.opengl.GLAutoDrawable drawable) {}

            @Override
            public void display(com.jogamp.opengl.GLAutoDrawable drawable) {
                listener.display(wrap(drawable));
            }

            @Override
            public void reshape(com.jogamp.opengl.GLAutoDrawable drawable, int x, int y, int width, int height) {
                listener.reshape(wrap(drawable), x, y, width, height);
            }
        });
    }

    private static GLAutoDrawable wrap(com.jogamp.opengl.GLAutoDrawable drawable) {
        final GL gl = new GL(drawable.getGL().getGL2());
        return new GLAutoDrawable() {
            @Override
            public GL getGL() {
                return gl;
            }
        };
    }

}
