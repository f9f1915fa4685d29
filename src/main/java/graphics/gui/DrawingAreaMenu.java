/*
 * Menu of radio buttons that chooses the drawing area's projection model and shade model, with one
 * button per enum constant, indexed by ordinal and labelled with the constant's name. The buttons
 * belong to no ButtonGroup, so actionPerformed and synchronizeValues keep each group to a single
 * selection by hand: the chosen button is selected and the others in its group are cleared. Clicks
 * push the chosen model to DrawingArea, and synchronizeValues pulls the current models back into
 * the buttons.
 */
package graphics.gui;

import graphics.DrawingArea;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

public class DrawingAreaMenu extends JMenu implements ComponentMenu, ActionListener{

    private final JRadioButton[] JRB_PROJECTION_MODEL;
    private final JRadioButton[] JRB_SHADE_MODEL;

    private final DrawingArea DRAWING_AREA;

    public DrawingAreaMenu(DrawingArea drawingArea){
        DRAWING_AREA = drawingArea;
        JRB_PROJECTION_MODEL = new JRadioButton[DrawingArea.ProjectionModel.values().length];
        JRB_SHADE_MODEL = new JRadioButton[DrawingArea.ShadeModel.values().length];
        initGUI();
        addListeners();
    }

    @Override
    public void synchronizeValues(){
        // Runs directly on the calling thread rather than through invokeLater; only the button
        // equal to the current model stays selected.
        DrawingArea.ProjectionModel pm = DRAWING_AREA.getProjectionModel();
        for(DrawingArea.ProjectionModel m : DrawingArea.ProjectionModel.values()) {
            if(pm == m){
                JRB_PROJECTION_MODEL[m.ordinal()].setSelected(true);
            }else{
                JRB_PROJECTION_MODEL[m.ordinal()].setSelected(false);
            }
        }
        DrawingArea.ShadeModel sm = DRAWING_AREA.getShadeModel();
        for(DrawingArea.ShadeModel m : DrawingArea.ShadeModel.values()) {
            if(sm == m){
                JRB_SHADE_MODEL[m.ordinal()].setSelected(true);
            }else{
                JRB_SHADE_MODEL[m.ordinal()].setSelected(false);
            }
        }
    }

    private void initGUI(){
        add(new JLabel("  Projection model"));
        for(DrawingArea.ProjectionModel m : DrawingArea.ProjectionModel.values()) {
            JRB_PROJECTION_MODEL[m.ordinal()] = new JRadioButton(m.name());
            // The action command names the group, and actionPerformed compares against these exact
            // strings, so both places must change together.
            JRB_PROJECTION_MODEL[m.ordinal()].setActionCommand("Projection model");
            add(JRB_PROJECTION_MODEL[m.ordinal()]);
        }
        add(new JSeparator(SwingConstants.HORIZONTAL));
        add(new JLabel("  Shade model"));
        for(DrawingArea.ShadeModel m : DrawingArea.ShadeModel.values()) {
            JRB_SHADE_MODEL[m.ordinal()] = new JRadioButton(m.name());
            JRB_SHADE_MODEL[m.ordinal()].setActionCommand("Shade model");
            add(JRB_SHADE_MODEL[m.ordinal()]);
        }
        // A heavyweight popup lets the menu draw above heavyweight components instead of behind
        // them.
        getPopupMenu().setLightWeightPopupEnabled(false);
        setText("Drawing area");
    }

    private void addListeners(){
        for(DrawingArea.ProjectionModel m : DrawingArea.ProjectionModel.values()) {
            JRB_PROJECTION_MODEL[m.ordinal()].addActionListener(this);
        }
        for(DrawingArea.ShadeModel m : DrawingArea.ShadeModel.values()) {
            JRB_SHADE_MODEL[m.ordinal()].addActionListener(this);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e){
        if(e.getActionCommand().equals("Projection model")){
            for(DrawingArea.ProjectionModel m : DrawingArea.ProjectionModel.values()) {
                if(e.getSource() == JRB_PROJECTION_MODEL[m.ordinal()]){
                    JRB_PROJECTION_MODEL[m.ordinal()].setSelected(true);
                    DRAWING_AREA.setProjectionModel(m);
                }else{
                    JRB_PROJECTION_MODEL[m.ordinal()].setSelected(false);
                }
            }
        }else if(e.getActionCommand().equals("Shade model")){
            for(DrawingArea.ShadeModel m : DrawingArea.ShadeModel.values()) {
                if(e.getSource() == JRB_SHADE_MODEL[m.ordinal()]){
                    JRB_SHADE_MODEL[m.ordinal()].setSelected(true);
                    DRAWING_AREA.setShadeModel(m);
                }else{
                    JRB_SHADE_MODEL[m.ordinal()].setSelected(false);
                }
            }
        }
    }
}
