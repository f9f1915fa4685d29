/*
 * Records the key code of the latest key press or release in public fields, setting the other
 * field to -1 so only the most recent key event is held.
 */
package controllers;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class KeyboardController implements KeyListener {


    public int      keyPressed;
    public int      keyReleased;

    
    
    public KeyboardController(){}



    @Override
    public synchronized void keyTyped(KeyEvent e) {
    }



    @Override
    public synchronized void keyPressed(KeyEvent e) {
        keyReleased = -1;
        keyPressed = e.getKeyCode();
    }



    @Override
    public synchronized void keyReleased(KeyEvent e) {
        keyPressed = -1;
        keyReleased = e.getKeyCode();
    }

    
}
