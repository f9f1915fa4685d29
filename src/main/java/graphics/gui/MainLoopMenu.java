/*
 * Menu that shows and sets the main loop's locked frame rate through static MainLoop methods,
 * using a check box, a label and a text field. Any rate above zero means locked, and locking at 0
 * unlocks. synchronizeValues pulls the rate from MainLoop. Both the check box and Enter in the
 * field push a rate back, and neither applies a rate that is not positive.
 */
package graphics.gui;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTextField;

import runtime.MainLoop;

public class MainLoopMenu extends JMenu implements ComponentMenu, ActionListener, KeyListener{
    
    private final JCheckBox JCB_LOCK_FRAME_RATE;
    private final JLabel JL_LOCKED_FRAME_RATE;
    private final JTextField JTF_LOCKED_FRAME_RATE;
    
    public MainLoopMenu(){
        JCB_LOCK_FRAME_RATE = new JCheckBox("Lock frame rate");
        JL_LOCKED_FRAME_RATE = new JLabel(" Locked frame rate");
        JTF_LOCKED_FRAME_RATE = new JTextField();
        initGUI();
        addListeners();
    }
    
    @Override
    public void synchronizeValues(){
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // A rate of 0 or less counts as unlocked: the box is cleared, the label and field
                // are disabled, and the field still shows the number, for example "0". These
                // updates run later on the event dispatch thread.
                long lockedFps = MainLoop.getLockedFrameRate();
                boolean locked = lockedFps > 0;
                JCB_LOCK_FRAME_RATE.setSelected(locked);
                JL_LOCKED_FRAME_RATE.setEnabled(locked);
                JTF_LOCKED_FRAME_RATE.setEnabled(locked);
                JTF_LOCKED_FRAME_RATE.setText("" + lockedFps);
            }
        });
    }
    
    @Override
    public void actionPerformed(ActionEvent e){
        if(JCB_LOCK_FRAME_RATE.isSelected()){
            JL_LOCKED_FRAME_RATE.setEnabled(true);
            JTF_LOCKED_FRAME_RATE.setEnabled(true);
            // Checking the box applies the rate typed in the field. Zero, a negative or a
            // non-numeric rate is not applied: the field is marked as edited until Enter commits
            // a rate. Unchecking passes 0 to unlock.
            try{
                long lockedFps = Long.parseLong(JTF_LOCKED_FRAME_RATE.getText());
                if(lockedFps > 0){
                    MainLoop.lockFrameRate(lockedFps);
                }else{
                    JTF_LOCKED_FRAME_RATE.setBackground(Color.YELLOW);
                }
            }catch(NumberFormatException ex){
                JTF_LOCKED_FRAME_RATE.setBackground(Color.YELLOW);
            }
        }else{
            JL_LOCKED_FRAME_RATE.setEnabled(false);
            JTF_LOCKED_FRAME_RATE.setEnabled(false);
            MainLoop.lockFrameRate(0);
        }
    }
    
    @Override
    public void keyTyped(KeyEvent e) {}

    @Override
    public void keyPressed(KeyEvent e) {}
    
    @Override
    public void keyReleased(KeyEvent e) {
        // Enter commits the field and clears its edited highlight. A rate of 0 or less, or text
        // such as "abc", is not applied, and the field reverts to MainLoop's current rate. Any
        // other key marks the field as edited.
        if(e.getKeyCode() == KeyEvent.VK_ENTER){
            JTF_LOCKED_FRAME_RATE.setBackground(Color.WHITE);
            try{
                long lockedFps = Long.parseLong(JTF_LOCKED_FRAME_RATE.getText());
                if(lockedFps <= 0){
                    synchronizeValues();
                }else{
                    MainLoop.lockFrameRate(lockedFps);
                }
            }catch(NumberFormatException ex){
                synchronizeValues();
            }
        }else{
            ((JTextField)e.getSource()).setBackground(Color.YELLOW);
        }
    }
    
    private void initGUI(){
        add(JCB_LOCK_FRAME_RATE);
        add(JL_LOCKED_FRAME_RATE);
        // Adds 15 pixels of inner margin on the left of the field's text.
        JTF_LOCKED_FRAME_RATE.setMargin(new Insets(0, 15, 0, 0));
        add(JTF_LOCKED_FRAME_RATE);
        // A heavyweight popup, as in the other menus, lets it draw above heavyweight components.
        getPopupMenu().setLightWeightPopupEnabled(false);
        setText("Frame rate");
    }
    
    private void addListeners(){
        JCB_LOCK_FRAME_RATE.addActionListener(this);
        JTF_LOCKED_FRAME_RATE.addKeyListener(this);
    }
    
}
