/*
 * A singleton JFrame that holds one DrawingArea filling its centre and registers that canvas as
 * its own GL event listener. Construction only builds the frame. showWindow makes it visible later
 * on the event dispatch thread, and once the window opens the canvas requests keyboard focus so
 * its key listener gets events.
 */
package graphics;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

public class Window extends JFrame {


    public static final Window INSTANCE = new Window();

    public final DrawingArea DRAWING_AREA = new DrawingArea();



    private Window()
    {
        initGUI();
        initListeners();
    }




    private void initGUI()
    {
        setLayout(new BorderLayout());
        add(DRAWING_AREA, BorderLayout.CENTER);

        setSize(640, 420);
        // Closing the frame exits the whole JVM.
        setDefaultCloseOperation(EXIT_ON_CLOSE);
    }


    
    private void initListeners()
    {
        addWindowListener(new WindowListener() {

            @Override
            public void windowOpened(WindowEvent e) {
                // Focus has to go to the canvas because KeyboardController is attached to it, not
                // to the frame.
                DRAWING_AREA.requestFocusInWindow();
            }

            @Override
            public void windowClosing(WindowEvent e) {}

            @Override
            public void windowClosed(WindowEvent e) {}

            @Override
            public void windowIconified(WindowEvent e) {}

            @Override
            public void windowDeiconified(WindowEvent e) {}

            @Override
            public void windowActivated(WindowEvent e) {}

            @Override
            public void windowDeactivated(WindowEvent e) {}
        });
        
        DRAWING_AREA.addGLEventListener(DRAWING_AREA);
    }



    public void showWindow()
    {
        final Window window = this;
        
        EventQueue.invokeLater(new Runnable(){
            @Override
            public void run() { window.setVisible(true); }
        });
    }

    
}
