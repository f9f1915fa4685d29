/*
 * Turns AWT mouse callbacks into public fields: the last pressed or released button, flags for
 * whether the latest motion was a drag or a plain move, per-event position deltas and the latest
 * wheel rotation. The motion handlers share currX/currY, so each delta is measured from the
 * previous motion event of either kind. mouseEntered resets that origin to the entry point, so the
 * first move after re-entering does not jump.
 */
package controllers;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public class MouseController
implements MouseListener,
           MouseMotionListener,
           MouseWheelListener
{


    public int          keyPressed;
    public int          keyReleased;

    public boolean      dragged = false;
    public boolean      moved   = false;
    public boolean      wheelRotated = false;



    private int         lastX;
    private int         lastY;
    private int         currX = 0;
    private int         currY = 0;

    public int          draggedX;
    public int          draggedY;

    public int          movedX;
    public int          movedY;

    public int          wheelRotation;


    
    
    public MouseController(){}




    @Override
    public synchronized void mouseDragged(MouseEvent e)
    {
        dragged = true;
        moved = false;
            
        lastX = currX;
        lastY = currY;
        
        currX = e.getX();
        currY = e.getY();

        // Deltas are previous minus current, so dragging right from x=100 to x=105 gives draggedX
        // = -5.
        draggedX = lastX - currX;
        draggedY = lastY - currY;
    }




    @Override
    public synchronized void mouseMoved(MouseEvent e)
    {
        moved = true;
        dragged = false;
        
        lastX = currX;
        lastY = currY;

        currX = e.getX();
        currY = e.getY();

        movedX = lastX - currX;
        movedY = lastY - currY;
    }


    


    @Override
    public synchronized void mouseClicked(MouseEvent e){}




    @Override
    public synchronized void mousePressed(MouseEvent e)
    {
        // Button numbers come from MouseEvent.getButton, and -1 marks the opposite field as empty.
        keyReleased = -1;
        keyPressed  = e.getButton();
    }




    @Override
    public synchronized void mouseReleased(MouseEvent e)
    {
        keyPressed  = -1;
        keyReleased = e.getButton();

        // Releasing ends a drag, but draggedX/draggedY keep the values from the last drag event.
        dragged = false;
    }




    @Override
    public synchronized void mouseEntered(MouseEvent e)
    {
        currX = e.getX();
        currY = e.getY();
    }




    @Override
    public synchronized void mouseExited(MouseEvent e){}




    @Override
    public synchronized void mouseWheelMoved(MouseWheelEvent e)
    {
        wheelRotated = true;
        // As in MouseWheelEvent, negative values are rotation away from the user and positive
        // values toward the user.
        wheelRotation = e.getWheelRotation();
    }

    
}
