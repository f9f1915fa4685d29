package graphics.gui;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * Holds the Configuration and Help submenus, public so the builder can fill, show or hide them.
 */
public class WindowMenuBar extends JMenuBar {

	// Visible submenus declaration
	public final JMenu JM_CONFIGURATION = new JMenu("Configuration");
	public final JMenu JM_HELP = new JMenu("Help");

	/**
	 * <p>
	 * This simple method only calls {@link WindowMenuBar#initGUI() initGUI}.
	 * <p>
	 * Nothing special. 
	 */
	public WindowMenuBar() {
		initGUI();
	}

	/**
	 * <p>
	 * Disables the lightweight popups for each of
	 * the {@link javax.swing.JMenu JMenu} objects responsible of containing
	 * all the menu items destined to the different components associated
	 * to this system and then adds each of them to this instance.
	 * <p>
	 * Nothing else happens.
	 */
	private void initGUI() {
		// Disable the light weight popup mechanism 
		JM_CONFIGURATION.getPopupMenu().setLightWeightPopupEnabled(false);
		// Heavyweight popups keep these menus from being hidden behind heavyweight AWT components
		// in the window.
		JM_HELP.getPopupMenu().setLightWeightPopupEnabled(false);
		// Add the visible submenus to the menu bar
		add(JM_CONFIGURATION);
		add(JM_HELP);
	}
}
