package main;

import graphics.Window;
import graphics.gui.AxisDisplayerMenu;
import graphics.gui.CameraStateMenu;
import graphics.gui.DrawingAreaMenu;
import graphics.gui.FpsDisplayerMenu;
import graphics.gui.KeyboardControlsHelpMenu;
import graphics.gui.MainLoopMenu;
import graphics.gui.MouseControlsHelpMenu;
import graphics.gui.WindowMenuBar;

import java.awt.BorderLayout;

import runtime.ComponentManager;
import runtime.components.AxisDisplayer;
import runtime.components.CameraStateUpdater;
import runtime.components.FpsDisplayer;

/**
 * Builds the visualization from a bit mask. Each constant is one bit and they are combined with |,
 * e.g. CAMERA_MOTION | HELP_MENU = 1 | 256 = 257.
 */
public class VisualizationSystemBuilder {

	public static final int CAMERA_MOTION = 1;
	public static final int GUIDE_MARKS = 1 << 1;
	public static final int FPS_DISPLAY = 1 << 2;

	public static final int DRAWING_AREA_CONFIG_MENU = 1 << 3;
	public static final int FPS_CONFIG_MENU = 1 << 4;
	public static final int GUIDE_MARKS_CONFIG_MENU = 1 << 5;
	public static final int FPS_DISPLAY_CONFIG_MENU = 1 << 6;
	public static final int CAMERA_MOTION_CONFIG_MENU = 1 << 7;
	public static final int HELP_MENU = 1 << 8;

	/**
	 * Sets every bit from 0 to 8, giving 511, which enables all the components and menus above.
	 */
	public static final int ALL_COMPONENTS = (1 << 9) - 1;

	/**
	 * Components go into the ComponentManager's current context, so select the context before
	 * calling.
	 */
	public static void buildSystem(int flags) {

		// All of the menu components
		WindowMenuBar wmb = new WindowMenuBar();
		// By default, they are hidden
		wmb.JM_CONFIGURATION.setVisible(false);
		// Hidden until a matching flag adds items, so an empty submenu never shows.
		wmb.JM_HELP.setVisible(false);
		// Set when any menu is selected with the specified flags;
		// after the selection it decides whether the window
		// gets the menu bar or not
		boolean addWindowMenuBar = false;

		// All of the components
		AxisDisplayer adc = new AxisDisplayer();
		// All three are created even when not registered, because the configuration menus take
		// them as arguments. A menu flag without its component flag edits an instance that is
		// never updated or drawn.
		CameraStateUpdater csu = new CameraStateUpdater();
		FpsDisplayer fdc = new FpsDisplayer();

		// Component selection
		if ((flags & CAMERA_MOTION) == CAMERA_MOTION) {
			// Added first, so it comes before the other components in the context's lists.
			ComponentManager.addComponent(csu);
		}
		if ((flags & GUIDE_MARKS) == GUIDE_MARKS) {
			ComponentManager.addComponent(adc);
		}
		if ((flags & FPS_DISPLAY) == FPS_DISPLAY) {
			ComponentManager.addComponent(fdc);
		}

		// If the invoker wants the configuration menus to show up
		// the menu components must be made visible and added to
		// the menu bar
		if ((flags & DRAWING_AREA_CONFIG_MENU) == DRAWING_AREA_CONFIG_MENU) {
			// The order of these blocks fixes the order of the items in the Configuration menu.
			wmb.JM_CONFIGURATION.setVisible(true);
			DrawingAreaMenu dam = new DrawingAreaMenu(Window.INSTANCE.DRAWING_AREA);
			dam.synchronizeValues();
			wmb.JM_CONFIGURATION.add(dam);
			addWindowMenuBar = true;
		}
		if ((flags & FPS_CONFIG_MENU) == FPS_CONFIG_MENU) {
			wmb.JM_CONFIGURATION.setVisible(true);
			MainLoopMenu mlm = new MainLoopMenu();
			mlm.synchronizeValues();
			wmb.JM_CONFIGURATION.add(mlm);
			addWindowMenuBar = true;
		}
		if ((flags & GUIDE_MARKS_CONFIG_MENU) == GUIDE_MARKS_CONFIG_MENU) {
			wmb.JM_CONFIGURATION.setVisible(true);
			AxisDisplayerMenu adm = new AxisDisplayerMenu(adc);
			adm.synchronizeValues();
			wmb.JM_CONFIGURATION.add(adm);
			addWindowMenuBar = true;
		}
		if ((flags & FPS_DISPLAY_CONFIG_MENU) == FPS_DISPLAY_CONFIG_MENU) {
			wmb.JM_CONFIGURATION.setVisible(true);
			FpsDisplayerMenu fdm = new FpsDisplayerMenu(fdc);
			fdm.synchronizeValues();
			wmb.JM_CONFIGURATION.add(fdm);
			addWindowMenuBar = true;
		}
		if ((flags & CAMERA_MOTION_CONFIG_MENU) == CAMERA_MOTION_CONFIG_MENU) {
			// This menu goes to the south of the window, not to the menu bar, and is registered as
			// a component. On its own it never makes the menu bar appear.
			CameraStateMenu csm = new CameraStateMenu(csu);
			csm.synchronizeValues();
			ComponentManager.addComponent(csm);
			Window.INSTANCE.add(csm, BorderLayout.SOUTH);
		}

		if ((flags & HELP_MENU) == HELP_MENU) {
			wmb.JM_HELP.setVisible(true);
			wmb.JM_HELP.add(new KeyboardControlsHelpMenu());
			wmb.JM_HELP.add(new MouseControlsHelpMenu());
			addWindowMenuBar = true;
		}

		// if the menu bar should be added...Do it
		if (addWindowMenuBar)
			Window.INSTANCE.setJMenuBar(wmb);

	}
}
