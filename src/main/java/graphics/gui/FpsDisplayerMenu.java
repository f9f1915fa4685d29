/*
 * Check box bound to an FpsDisplayer: a click pushes the checked state to setEnable, and
 * synchronizeValues pulls isEnabled back, so changes made elsewhere appear only after a sync.
 */
package graphics.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import runtime.components.FpsDisplayer;

public class FpsDisplayerMenu extends JCheckBox implements ComponentMenu, ActionListener{
    
    private final FpsDisplayer FPS_DISPLAYER;
    
    public FpsDisplayerMenu(FpsDisplayer fpsDisplayer){
        FPS_DISPLAYER = fpsDisplayer;
        initGUI();
        addListeners();
    }
    
    @Override
    public void synchronizeValues(){
        setSelected(FPS_DISPLAYER.isEnabled());
    }

    @Override
    public void actionPerformed(ActionEvent e){
        FPS_DISPLAYER.setEnable(isSelected());
    }
    
    private void initGUI(){
        setText("Show FPS");
    }
    
    private void addListeners(){
        addActionListener(this);
    }
}
