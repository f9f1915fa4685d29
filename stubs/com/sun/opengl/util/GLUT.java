/*
 * Stand-in for the JOGL 1.1 class of the same name, handed on to JOGL 2.6's GLUT. It acts on the GL
 * context current on the calling thread.
 */
package com.sun.opengl.util;

public class GLUT {

    public static final int BITMAP_9_BY_15 = com.jogamp.opengl.util.gl2.GLUT.BITMAP_9_BY_15;

    private final com.jogamp.opengl.util.gl2.GLUT GLUT_INSTANCE = new com.jogamp.opengl.util.gl2.GLUT();

    public void glutBitmapString(int font, String text) {
        GLUT_INSTANCE.glutBitmapString(font, text);
    }

}
