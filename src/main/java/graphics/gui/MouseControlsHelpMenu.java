/*
 * Help menu whose popup holds a read-only text area listing the mouse controls for rotating,
 * panning, zooming and resetting the view; tabs line up the descriptions, and the heavyweight
 * popup lets it draw above heavyweight components.
 */
package graphics.gui;

import java.awt.Insets;

import javax.swing.JMenu;
import javax.swing.JTextArea;

public class MouseControlsHelpMenu extends JMenu{
    
    private final JTextArea JTA_HELP;
    
    public MouseControlsHelpMenu(){
        JTA_HELP = new JTextArea();
        initGUI();
    }
    
    private void initGUI(){
        JTA_HELP.setEditable(false);
        JTA_HELP.setMargin(new Insets(10, 10, 10, 10));
        JTA_HELP.setText("Rotation:\tdrag left button\nPan:\tdrag middle button\nZoom in/out:\trotate scroll wheel\nReset view:\tclick right button");
        add(JTA_HELP);
        getPopupMenu().setLightWeightPopupEnabled(false);
        setText("Mouse controls");
    }
    
}
