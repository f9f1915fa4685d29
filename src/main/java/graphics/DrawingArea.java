/*
 * A GLCanvas that also acts as its own GLEventListener. init sets the clear colour, shading and
 * depth testing. reshape stores the aspect ratio and resets the viewport and projection. display
 * rebuilds the projection, reapplies shading, clears the buffers and asks each DrawableComponent
 * in drawables to draw. Because display reapplies the projection and shade model every frame, the
 * setters take effect on the next repaint. The keyboard and mouse controllers are attached in the
 * constructor, so input is gathered on the same canvas.
 */
package graphics;

import controllers.KeyboardController;
import controllers.MouseController;

import java.util.Iterator;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCanvas;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.glu.GLU;

import runtime.DrawableComponent;

public class DrawingArea extends GLCanvas implements GLEventListener
{


    public enum ProjectionModel
    {
        ORTHOGRAPHIC,
        PERSPECTIVE
    }

    public enum ShadeModel
    {
        FLAT,
        SMOOTH
    }



    private final GLU                               GLU_INSTANCE = new GLU();

    public final KeyboardController                 KYB_CONTROLLER = new KeyboardController();
    public final MouseController                    MOUSE_CONTROLLER = new MouseController();

    private ProjectionModel                         projectionModel = ProjectionModel.PERSPECTIVE;
    private ShadeModel                              shadeModel = ShadeModel.FLAT;
    
    private float                                   aspectRatio;

    /**
     * An Iterator, not a collection, so display uses it up: once hasNext is false, later frames
     * draw nothing until a new iterator is assigned.
     */
    public Iterator<DrawableComponent>              drawables;


    
    public DrawingArea()
    {
        addControllers();
    }


    
    private void addControllers()
    {
        addKeyListener(KYB_CONTROLLER);
        addMouseListener(MOUSE_CONTROLLER);
        addMouseMotionListener(MOUSE_CONTROLLER);
        addMouseWheelListener(MOUSE_CONTROLLER);
    }



    public ProjectionModel getProjectionModel(){
        return projectionModel;
    }

    public void setProjectionModel(ProjectionModel projectionModel){
        this.projectionModel = projectionModel;
    }

    public ShadeModel getShadeModel(){
        return shadeModel;
    }

    public void setShadeModel(ShadeModel shadeModel){
        this.shadeModel = shadeModel;
    }

    

    @Override
    public void init(GLAutoDrawable drawable) {
        GL gl = drawable.getGL();
        System.err.println("INIT GL IS: " + gl.getClass().getName());

        // A swap interval of 0 turns off vsync, so buffer swaps do not wait for the display
        // refresh.
        gl.setSwapInterval(0);
        
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f); // Black

        if( shadeModel == ShadeModel.FLAT )
            gl.glShadeModel(GL.GL_FLAT);
        else
            gl.glShadeModel(GL.GL_SMOOTH);

        
        gl.glEnable(GL.GL_DEPTH_TEST);
    }



    private void setProjectionModel(GL gl){

        gl.glMatrixMode(GL.GL_PROJECTION);
        gl.glLoadIdentity();
        
        // Perspective uses a 45 degree vertical field of view with near and far planes at 0.01 and
        // 20000. Orthographic spans plus or minus aspectRatio horizontally and plus or minus 1
        // vertically, so a 640 by 420 viewport gives x within about plus or minus 1.52.
        if( getProjectionModel() == ProjectionModel.PERSPECTIVE )
            GLU_INSTANCE.gluPerspective(45, aspectRatio, 0.01f, 20000);
        else
            gl.glOrtho(-1 * aspectRatio, 1 * aspectRatio, -1.0d, 1.0d, -10000.0d, 10000.0d );
        
        gl.glMatrixMode(GL.GL_MODELVIEW);
    }



    @Override
    public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
        GL gl = drawable.getGL();

        // Clamping height to 1 keeps the aspect ratio division from dividing by zero when the
        // canvas is collapsed.
        if (height <= 0) {
            height = 1;
        }
        
        aspectRatio = (float) width / height;
        
        gl.glViewport(0, 0, width, height );

        setProjectionModel(gl);
        
        // Leaves the modelview matrix as identity, because setProjectionModel ends by switching
        // back to GL_MODELVIEW.
        gl.glLoadIdentity();
    }



    

    @Override
    public void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged) {}



    @Override
    public void display(GLAutoDrawable drawable) {

        GL gl = drawable.getGL();
        Iterator<DrawableComponent> it = drawables;
        
        setProjectionModel(gl);
        
        if( shadeModel == ShadeModel.FLAT )
            gl.glShadeModel(GL.GL_FLAT);
        else
            gl.glShadeModel(GL.GL_SMOOTH);
        
        gl.glClear( GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT );
        gl.glLoadIdentity();
        
        if( it != null )
            while( it.hasNext() )
                it.next().draw(gl);
            
        gl.glFlush();
    }
    

    
}
