/*
 * Implemented by menus that refresh their widgets from the component they control.
 */
package graphics.gui;

public interface ComponentMenu {
    
    void synchronizeValues();
    
}
