/*
 * A Swing menu that edits an AxisDisplayer's guide settings. Two checkboxes toggle axis and ground
 * visibility at once, and three text fields hold axis length, ground size and ground subdivisions.
 * Typing in a field turns it yellow to mark an unapplied edit. Pressing Enter clears the highlight
 * and parses all three fields together. It then either pushes them to the AxisDisplayer or, on a
 * negative or unparsable value, reloads every control from it through synchronizeValues, which is
 * the only path from model to widgets.
 */
package graphics.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import runtime.components.AxisDisplayer;

public class AxisDisplayerMenu extends JMenu
implements ComponentMenu, ActionListener, KeyListener
{


    private final JCheckBox JCB_SHOW_AXIS;
    private final JTextField JTF_AXIS_LENGTH;

    private final JCheckBox JCB_SHOW_GROUND;
    private final JTextField JTF_GROUND_SIZE;
    private final JTextField JTF_GROUND_SUBDIV;

    private final AxisDisplayer AXIS_DISPLAYER;

    private final DecimalFormat DF;


    
    public AxisDisplayerMenu( AxisDisplayer axisDisplayer )
    {
        AXIS_DISPLAYER = axisDisplayer;

        JCB_SHOW_AXIS = new JCheckBox("Show axis");
        JTF_AXIS_LENGTH = new JTextField();

        JCB_SHOW_GROUND = new JCheckBox("Show ground");
        JTF_GROUND_SIZE = new JTextField();
        JTF_GROUND_SUBDIV = new JTextField();

        
        // US symbols with '.' as the decimal separator keep the formatted text readable by
        // Float.parseFloat whatever the default locale.
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        otherSymbols.setDecimalSeparator('.');
        otherSymbols.setGroupingSeparator(',');

        // Up to four decimals, rounded toward positive infinity: 1.23451 shows as 1.2346, and a
        // whole value such as 8 shows as "8", so Integer.parseInt can read it back.
        DF = new DecimalFormat("#.####", otherSymbols);
        DF.setRoundingMode(RoundingMode.CEILING);


        
        initGUI();
        addListeners();
    }


    

    @Override
    public void synchronizeValues()
    {
        // Widget updates are queued on the event dispatch thread rather than run in the caller's
        // thread.
        EventQueue.invokeLater(new Runnable()
        {
            @Override
            public void run() {
                JCB_SHOW_AXIS.setSelected(AXIS_DISPLAYER.isAxisVisible());
                JTF_AXIS_LENGTH.setText(DF.format(AXIS_DISPLAYER.getAxisLength()));

                JCB_SHOW_GROUND.setSelected(AXIS_DISPLAYER.isGroundVisible());
                JTF_GROUND_SIZE.setText(DF.format(AXIS_DISPLAYER.getGroundSize()));
                JTF_GROUND_SUBDIV.setText(DF.format(AXIS_DISPLAYER.getGroundSubdiv()));
            }
        });
    }




    @Override
    public void actionPerformed(ActionEvent e)
    {
        if( e.getSource() == JCB_SHOW_AXIS )
            AXIS_DISPLAYER.setAxisVisible(JCB_SHOW_AXIS.isSelected());
        else if( e.getSource() == JCB_SHOW_GROUND )
            AXIS_DISPLAYER.setGroundVisible(JCB_SHOW_GROUND.isSelected());
    }




    @Override
    public void keyTyped(KeyEvent e){}

    @Override
    public void keyPressed(KeyEvent e){}

    @Override
    public void keyReleased(KeyEvent e) {
        // Any key other than Enter, including arrows and Backspace, only marks the source field
        // yellow. The cast relies on this listener being registered only on the three text fields.
        if( e.getKeyCode() == KeyEvent.VK_ENTER )
        {
            try
            {
                // Highlights are cleared before parsing, so a rejected field ends up white,
                // showing the restored value.
                JTF_AXIS_LENGTH.setBackground(Color.WHITE);
                JTF_GROUND_SIZE.setBackground(Color.WHITE);
                JTF_GROUND_SUBDIV.setBackground(Color.WHITE);
                
                // All three are parsed before any setter runs, so one bad field, such as a
                // subdivision of "4.5", leaves the other two unapplied as well.
                final float axisLength = Float   .parseFloat(JTF_AXIS_LENGTH.getText());
                final float groundSize = Float  .parseFloat(JTF_GROUND_SIZE.getText());
                final int groundSubdiv = Integer.parseInt(JTF_GROUND_SUBDIV.getText());

                // A single negative value rejects all three. With length 2, size -1 and
                // subdivisions 4, nothing is written and every field reverts.
                if( axisLength < 0 || groundSize < 0 || groundSubdiv < 0 )
                    synchronizeValues();
                else
                {
                    AXIS_DISPLAYER.setAxisLength(axisLength);

                    AXIS_DISPLAYER.setGroundSize(groundSize);
                    AXIS_DISPLAYER.setGroundSubdiv(groundSubdiv);
                }
            }
            catch( NumberFormatException ex ){
                synchronizeValues();
            }
        }
        else
            (( JTextField ) e.getSource()).setBackground(Color.YELLOW);
    }



    
    private void initGUI()
    {
        add(JCB_SHOW_AXIS);
        
            add(new JLabel(" Axis length"));
            JTF_AXIS_LENGTH.setMargin(new Insets(0, 15, 0, 0));
            add(JTF_AXIS_LENGTH);

            final JPanel jp = new JPanel();
            jp.setPreferredSize(new Dimension(100, 5));
            add(jp);

        add(new JSeparator(SwingConstants.HORIZONTAL));

        add(JCB_SHOW_GROUND);
        
            add(new JLabel(" Ground size"));
            JTF_GROUND_SIZE.setMargin(new Insets(0, 15, 0, 0));
            add(JTF_GROUND_SIZE);

            add(new JLabel(" Ground subdiv."));
            JTF_GROUND_SUBDIV.setMargin(new Insets(0, 15, 0, 0));
            add(JTF_GROUND_SUBDIV);


        // Heavyweight popups keep the menu visible above the heavyweight GLCanvas, which would
        // otherwise paint over a lightweight popup.
        getPopupMenu().setLightWeightPopupEnabled(false);
        setText("Guide marks");
    }



    private void addListeners()
    {
        JCB_SHOW_AXIS.addActionListener(this);
        JCB_SHOW_GROUND.addActionListener(this);

        JTF_AXIS_LENGTH.addKeyListener(this);
        JTF_GROUND_SIZE.addKeyListener(this);
        JTF_GROUND_SUBDIV.addKeyListener(this);
    }

    
}
