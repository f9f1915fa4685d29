/*
 * Panel of text fields that shows and edits the camera state held by a CameraStateUpdater, with
 * one field per Variable, indexed by its ordinal. Values reach the fields in two ways:
 * synchronizeValues rewrites every field, while update rewrites only the fields whose change flag
 * is set and then clears that flag. Both post their Swing work with EventQueue.invokeLater. Values
 * go back when Enter is released in any field: all fields are parsed and written to the updater
 * together. A field edited but not yet committed is shown in yellow.
 */
package graphics.gui;

import graphics.Window;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import runtime.LogicComponent;
import runtime.components.CameraStateUpdater;

public class CameraStateMenu extends JPanel implements ComponentMenu, LogicComponent, KeyListener{
    
    /**
     * Source and sink of every camera value; this panel also reads its change flags and clears
     * them.
     */
    private final CameraStateUpdater CAMERA_STATE_UPDATER;
    /**
     * Indexed by Variable.ordinal(); the constructor allocates it before initGUI, which fills it.
     */
    private final JTextField[] CAMERA_STATE;
    private final DecimalFormat DF;
    
    public CameraStateMenu(CameraStateUpdater cameraStateUpdater){
        CAMERA_STATE_UPDATER = cameraStateUpdater;
        CAMERA_STATE = new JTextField[CameraStateUpdater.Variable.values().length];
        
        // US symbols with '.' as the decimal separator keep the displayed text readable by
        // Float.parseFloat whatever the default locale; the pattern has no grouping, so ',' is
        // never emitted.
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        otherSymbols.setDecimalSeparator('.');
        otherSymbols.setGroupingSeparator(',');
        DF = new DecimalFormat("#.####", otherSymbols);
        // CEILING rounds toward positive infinity at the fourth decimal, so 1.23451 shows as
        // 1.2346 and -1.23459 as -1.2345; whole numbers lose the point, so 5.0 shows as 5.
        DF.setRoundingMode(RoundingMode.CEILING);
        
        // initGUI must run before addListeners, which attaches this panel to the fields that
        // initGUI creates. The fields stay empty until synchronizeValues or update fills them, so
        // Enter on a fresh panel fails to parse "" and triggers a resync.
        initGUI();
        addListeners();
    }
    
    @Override
    public void synchronizeValues(){
        // Writes every field whether or not its flag is set, and leaves all flags untouched;
        // invokeLater moves the Swing calls onto the event dispatch thread, so this may be called
        // from any thread and returns before the fields change.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                CAMERA_STATE[CameraStateUpdater.Variable.X_POS.ordinal()].setText(DF.format(CAMERA_STATE_UPDATER.getVal(CameraStateUpdater.Variable.X_POS)));
                CAMERA_STATE[CameraStateUpdater.Variable.Y_POS.ordinal()].setText(DF.format(CAMERA_STATE_UPDATER.getVal(CameraStateUpdater.Variable.Y_POS)));
                CAMERA_STATE[CameraStateUpdater.Variable.Z_POS.ordinal()].setText(DF.format(CAMERA_STATE_UPDATER.getVal(CameraStateUpdater.Variable.Z_POS)));
                CAMERA_STATE[CameraStateUpdater.Variable.X_ROT.ordinal()].setText(DF.format(CAMERA_STATE_UPDATER.getVal(CameraStateUpdater.Variable.X_ROT)));
                CAMERA_STATE[CameraStateUpdater.Variable.Y_ROT.ordinal()].setText(DF.format(CAMERA_STATE_UPDATER.getVal(CameraStateUpdater.Variable.Y_ROT)));
                CAMERA_STATE[CameraStateUpdater.Variable.Z_ROT.ordinal()].setText(DF.format(CAMERA_STATE_UPDATER.getVal(CameraStateUpdater.Variable.Z_ROT)));
                CAMERA_STATE[CameraStateUpdater.Variable.DIS_PER_FRAME.ordinal()].setText(DF.format(CAMERA_STATE_UPDATER.getVal(CameraStateUpdater.Variable.DIS_PER_FRAME)));
                CAMERA_STATE[CameraStateUpdater.Variable.ROT_PER_FRAME.ordinal()].setText(DF.format(CAMERA_STATE_UPDATER.getVal(CameraStateUpdater.Variable.ROT_PER_FRAME)));
            }
        });
    }
    
    @Override
    public void update(){
        // For each variable whose change flag is set, this shows the new value and then clears the
        // flag, so the field is skipped until the updater raises the flag again; fields whose flag
        // is clear keep any text the user is still editing.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                if(CAMERA_STATE_UPDATER.testChangeFlag(CameraStateUpdater.Variable.X_POS)){
                    CAMERA_STATE[CameraStateUpdater.Variable.X_POS.ordinal()].setText(DF.format(CAMERA_STATE_UPDATER.getVal(CameraStateUpdater.Variable.X_POS)));
                    CAMERA_STATE_UPDATER.resetChangeFlag(CameraStateUpdater.Variable.X_POS);
                }
                if(CAMERA_STATE_UPDATER.testChangeFlag(CameraStateUpdater.Variable.Y_POS)){
                    CAMERA_STATE[CameraStateUpdater.Variable.Y_POS.ordinal()].setText(DF.format(CAMERA_STATE_UPDATER.getVal(CameraStateUpdater.Variable.Y_POS)));
                    CAMERA_STATE_UPDATER.resetChangeFlag(CameraStateUpdater.Variable.Y_POS);
                }
                if(CAMERA_STATE_UPDATER.testChangeFlag(CameraStateUpdater.Variable.Z_POS)){
                    CAMERA_STATE[CameraStateUpdater.Variable.Z_POS.ordinal()].setText(DF.format(CAMERA_STATE_UPDATER.getVal(CameraStateUpdater.Variable.Z_POS)));
                    CAMERA_STATE_UPDATER.resetChangeFlag(CameraStateUpdater.Variable.Z_POS);
                }
                if(CAMERA_STATE_UPDATER.testChangeFlag(CameraStateUpdater.Variable.X_ROT)){
                    CAMERA_STATE[CameraStateUpdater.Variable.X_ROT.ordinal()].setText(DF.format(CAMERA_STATE_UPDATER.getVal(CameraStateUpdater.Variable.X_ROT)));
                    CAMERA_STATE_UPDATER.resetChangeFlag(CameraStateUpdater.Variable.X_ROT);
                }
                if(CAMERA_STATE_UPDATER.testChangeFlag(CameraStateUpdater.Variable.Y_ROT)){
                    CAMERA_STATE[CameraStateUpdater.Variable.Y_ROT.ordinal()].setText(DF.format(CAMERA_STATE_UPDATER.getVal(CameraStateUpdater.Variable.Y_ROT)));
                    CAMERA_STATE_UPDATER.resetChangeFlag(CameraStateUpdater.Variable.Y_ROT);
                }
                if(CAMERA_STATE_UPDATER.testChangeFlag(CameraStateUpdater.Variable.Z_ROT)){
                    CAMERA_STATE[CameraStateUpdater.Variable.Z_ROT.ordinal()].setText(DF.format(CAMERA_STATE_UPDATER.getVal(CameraStateUpdater.Variable.Z_ROT)));
                    CAMERA_STATE_UPDATER.resetChangeFlag(CameraStateUpdater.Variable.Z_ROT);
                }
                if(CAMERA_STATE_UPDATER.testChangeFlag(CameraStateUpdater.Variable.DIS_PER_FRAME)){
                    CAMERA_STATE[CameraStateUpdater.Variable.DIS_PER_FRAME.ordinal()].setText(DF.format(CAMERA_STATE_UPDATER.getVal(CameraStateUpdater.Variable.DIS_PER_FRAME)));
                    CAMERA_STATE_UPDATER.resetChangeFlag(CameraStateUpdater.Variable.DIS_PER_FRAME);
                }
                if(CAMERA_STATE_UPDATER.testChangeFlag(CameraStateUpdater.Variable.ROT_PER_FRAME)){
                    CAMERA_STATE[CameraStateUpdater.Variable.ROT_PER_FRAME.ordinal()].setText(DF.format(CAMERA_STATE_UPDATER.getVal(CameraStateUpdater.Variable.ROT_PER_FRAME)));
                    CAMERA_STATE_UPDATER.resetChangeFlag(CameraStateUpdater.Variable.ROT_PER_FRAME);
                }
            }
        });
    }
    
    @Override
    public void keyTyped(KeyEvent e) {}

    @Override
    public void keyPressed(KeyEvent e) {}
    
    /**
     * Enter commits all fields at once, and any other released key marks its own field as edited.
     * The cast holds because addListeners registers this listener only on the CAMERA_STATE fields.
     */
    @Override
    public void keyReleased(KeyEvent e) {
        if(e.getKeyCode() == KeyEvent.VK_ENTER){
            // Focus returns to the drawing area and every highlight is cleared before parsing, so
            // even a failed commit leaves no field yellow.
            Window.INSTANCE.DRAWING_AREA.requestFocus();
            for(CameraStateUpdater.Variable v : CameraStateUpdater.Variable.values()) {
                CAMERA_STATE[v.ordinal()].setBackground(Color.WHITE);
            }
            try{
                // All values are parsed before any is stored, so one bad field, such as an empty
                // one, stores nothing.
                float xp = Float.parseFloat(CAMERA_STATE[CameraStateUpdater.Variable.X_POS.ordinal()].getText());
                float yp = Float.parseFloat(CAMERA_STATE[CameraStateUpdater.Variable.Y_POS.ordinal()].getText());
                float zp = Float.parseFloat(CAMERA_STATE[CameraStateUpdater.Variable.Z_POS.ordinal()].getText());
                float xr = Float.parseFloat(CAMERA_STATE[CameraStateUpdater.Variable.X_ROT.ordinal()].getText());
                float yr = Float.parseFloat(CAMERA_STATE[CameraStateUpdater.Variable.Y_ROT.ordinal()].getText());
                float zr = Float.parseFloat(CAMERA_STATE[CameraStateUpdater.Variable.Z_ROT.ordinal()].getText());
                float dpf = Float.parseFloat(CAMERA_STATE[CameraStateUpdater.Variable.DIS_PER_FRAME.ordinal()].getText());
                float rpf = Float.parseFloat(CAMERA_STATE[CameraStateUpdater.Variable.ROT_PER_FRAME.ordinal()].getText());
                CAMERA_STATE_UPDATER.setVal(CameraStateUpdater.Variable.X_POS, xp);
                CAMERA_STATE_UPDATER.setVal(CameraStateUpdater.Variable.Y_POS, yp);
                CAMERA_STATE_UPDATER.setVal(CameraStateUpdater.Variable.Z_POS, zp);
                // Float remainder keeps the sign of the dividend: 370 becomes 10, -370 becomes -10
                // and 720 becomes 0. Positions and per-frame values are stored as typed.
                CAMERA_STATE_UPDATER.setVal(CameraStateUpdater.Variable.X_ROT, xr%360);
                CAMERA_STATE_UPDATER.setVal(CameraStateUpdater.Variable.Y_ROT, yr%360);
                CAMERA_STATE_UPDATER.setVal(CameraStateUpdater.Variable.Z_ROT, zr%360);
                CAMERA_STATE_UPDATER.setVal(CameraStateUpdater.Variable.DIS_PER_FRAME, dpf);
                CAMERA_STATE_UPDATER.setVal(CameraStateUpdater.Variable.ROT_PER_FRAME, rpf);
            }catch(NumberFormatException ex){
                // On a parse failure, the text in every field is replaced by the updater's current
                // values, discarding all pending edits.
                synchronizeValues();
            }
        }else{
            ((JTextField)e.getSource()).setBackground(Color.YELLOW);
        }
    }
     
    /**
     * Components are added in the order Variable.values() returns, not in the order of the cases,
     * so reordering the enum reorders the panel; each field is six columns wide.
     */
    private void initGUI(){
        for(CameraStateUpdater.Variable v : CameraStateUpdater.Variable.values()) {
            CAMERA_STATE[v.ordinal()] = new JTextField();
            CAMERA_STATE[v.ordinal()].setColumns(6);
            switch(v){
                case X_POS:
                    add(new JLabel("Cam. position: "));
                    add(new JLabel(" X"));
                    add(CAMERA_STATE[v.ordinal()]);
                    break;
                case Y_POS:
                    add(new JLabel(" Y"));
                    add(CAMERA_STATE[v.ordinal()]);
                    break;
                case Z_POS:
                    add(new JLabel(" Z"));
                    add(CAMERA_STATE[v.ordinal()]);
                    // Empty panels occupy slots as spacers after the position group; DIS_PER_FRAME
                    // adds two more before the per-frame fields.
                    add(new JPanel());
                    add(new JPanel());
                    break;
                case X_ROT:
                    add(new JLabel("Cam. rotation: "));
                    add(new JLabel(" X"));
                    add(CAMERA_STATE[v.ordinal()]);
                    break;
                case Y_ROT:
                    add(new JLabel(" Y"));
                    add(CAMERA_STATE[v.ordinal()]);
                    break;
                case Z_ROT:
                    add(new JLabel(" Z"));
                    add(CAMERA_STATE[v.ordinal()]);
                    break;
                case DIS_PER_FRAME:
                    add(new JPanel());
                    add(new JPanel());
                    add(new JLabel(" Cam. displacement/frame"));
                    add(CAMERA_STATE[v.ordinal()]);
                    break;
                case ROT_PER_FRAME:
                    add(new JLabel(" Cam. rotation/frame"));
                    add(CAMERA_STATE[v.ordinal()]);
                    break;
            }
        }
    }
    
    /**
     * Every field shares this one listener; keyReleased tells the fields apart by the event
     * source.
     */
    private void addListeners(){
        for(CameraStateUpdater.Variable v : CameraStateUpdater.Variable.values()) {
            CAMERA_STATE[v.ordinal()].addKeyListener(this);
        }
    }
    
}
