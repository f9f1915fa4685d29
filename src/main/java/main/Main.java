package main;

import graphics.Window;

import runtime.MainLoop;

/**
 * Starts the visualization: builds the system from the flag mask given as the first argument
 * (ALL_COMPONENTS when none is given), shows the window and runs the main loop on this thread.
 */
public class Main {

	public static void main(String[] args) {
		int flags = VisualizationSystemBuilder.ALL_COMPONENTS;
		if (args.length > 0) {
			flags = Integer.parseInt(args[0]);
		}
		VisualizationSystemBuilder.buildSystem(flags);
		Window.INSTANCE.showWindow();
		MainLoop.run();
	}
}
