/*
 * Help menu whose popup holds a read-only text area listing keyboard controls; tabs line up the
 * descriptions, and the heavyweight popup lets it draw above heavyweight components.
 */
package graphics.gui;

import java.awt.Insets;

import javax.swing.JMenu;
import javax.swing.JTextArea;

public class KeyboardControlsHelpMenu extends JMenu{
    
    private final JTextArea JTA_HELP;
    
    public KeyboardControlsHelpMenu(){
        JTA_HELP = new JTextArea();
        initGUI();
    }
    
    private void initGUI(){
        JTA_HELP.setEditable(false);
        JTA_HELP.setMargin(new Insets(10, 10, 10, 10));
        JTA_HELP.setText("Displacement:\tW, S, A, D, C, SPACE\nRotation:\tUP, DOWN, LEFT, RIGHT\nReset view:\tO");
        add(JTA_HELP);
        getPopupMenu().setLightWeightPopupEnabled(false);
        setText("Keyboard controls");
    }
    
}
