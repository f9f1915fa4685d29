/*
 * Stand-in for the JOGL 1.1 class of the same name, handed on to JOGL 2.6's GLU for GL2. It acts
 * on the GL context current on the calling thread.
 */
package javax.media.opengl.glu;

import com.jogamp.opengl.glu.gl2.GLUgl2;

public class GLU {

    private final GLUgl2 GLU_INSTANCE = new GLUgl2();

    public void gluPerspective(double fovy, double aspect, double zNear, double zFar) {
        GLU_INSTANCE.gluPerspective(fovy, aspect, zNear, zFar);
    }

}
