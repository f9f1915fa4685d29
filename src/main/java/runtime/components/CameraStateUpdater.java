/*
 * Keeps a camera position, rotation and two speed rates in a float array indexed by enum ordinals,
 * and applies them as the view transform. Each frame, update reads the keyboard and mouse
 * controllers of the drawing area, moves or rotates the camera scaled by the measured real frame
 * time, advances Z_POS by the linear speed, and marks the variables it changed. Change flags stay
 * set until a caller clears them with resetChangeFlag. Later, draw multiplies the rotations and
 * translation onto the current matrix.
 */
package runtime.components;

import controllers.KeyboardController;
import controllers.MouseController;

import graphics.Window;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.media.opengl.GL;

import runtime.DrawableComponent;
import runtime.LogicComponent;
import runtime.MainLoop;

public class CameraStateUpdater implements LogicComponent, DrawableComponent {

	/**
	 * The constant order is the index into STATE, INIT_STATE and VAR_CHANGE_FLAGS, so the
	 * initial-value array must list values in this same order.
	 */
	public enum Variable {

		// State variables
		X_POS, Y_POS, Z_POS,
		X_ROT, Y_ROT, Z_ROT,
		// Constants (valid in a certain context)
		DIS_PER_FRAME, ROT_PER_FRAME
	}

	// Initial values
	private final float[] INIT_STATE = { 0f, 0f, -1f, 25f, -45f, 0f, 0f, 0.5f };
	// State data
	private final float[] STATE = new float[Variable.values().length];
	// Variable change flags
	private final boolean[] VAR_CHANGE_FLAGS;
	{
		// Initiate the current state
		System.arraycopy(INIT_STATE, 0, STATE, 0, INIT_STATE.length);
		// One change flag per state variable
		VAR_CHANGE_FLAGS = new boolean[Variable.values().length];
	}

	// Allow modifications to INIT_STATE
	public void setInitVal(Variable variable, float value) {
		// Only the initial values change; the current state picks them up on the next reset
		// through the O key or a right-button release, and no change flag is set.
		INIT_STATE[variable.ordinal()] = value;
	}

	public float getInitVal(Variable variable) {
		return INIT_STATE[variable.ordinal()];
	}

	// Allow modifications to the current STATE
	public void setVal(Variable variable, float value) {
		STATE[variable.ordinal()] = value;
		// The flag lets a reader of the state know it was changed externally; it stays true until
		// resetChangeFlag.
		VAR_CHANGE_FLAGS[variable.ordinal()] = true;
	}

	public float getVal(Variable variable) {
		return STATE[variable.ordinal()];
	}

	public boolean testChangeFlag(Variable variable) {
		return VAR_CHANGE_FLAGS[variable.ordinal()];
	}

	public void resetChangeFlag(Variable variable) {
		VAR_CHANGE_FLAGS[variable.ordinal()] = false;
	}

	public CameraStateUpdater() {

	}

	@Override
	public void update() {

		// Every variable flagged as changed
		final boolean[] ALL_CHANGED = { true, true, true, true, true, true, true, true };

		// Local references to data that usually will be accesed
		KeyboardController kc = Window.INSTANCE.DRAWING_AREA.KYB_CONTROLLER;
		MouseController mc = Window.INSTANCE.DRAWING_AREA.MOUSE_CONTROLLER;

		// Linear and angular velocity scaled by the time elapsed
		// for a real frame
		float linearVel = (MainLoop.getNsPerRealFrame() * STATE[Variable.DIS_PER_FRAME
				.ordinal()]) / 3.33333E5f;
		// Rates are scaled by real nanoseconds per frame divided by 3.33333E5, so at a measured
		// 300 fps (3333333 ns) the factor is 10 and a ROT_PER_FRAME of 0.5 turns 5 degrees per
		// frame; before the first one-second measurement both speeds are 0.
		float angularVel = (MainLoop.getNsPerRealFrame() * STATE[Variable.ROT_PER_FRAME
				.ordinal()]) / 3.33333E5f;

		///////////////////
		// Input devices //
		///////////////////

		// Keyboard updates to the state

		int code = kc.keyPressed;
		// A value of -1 means no key; only one key is handled per frame, and this method never
		// resets keyPressed.
		if (code != -1) {
			if (code == KeyEvent.VK_W) {
				// W and S change the forward speed rather than the position; Z_POS is flagged
				// because the automatic step at the end of update moves it.
				STATE[Variable.DIS_PER_FRAME.ordinal()] += 0.0001f;
				VAR_CHANGE_FLAGS[Variable.Z_POS.ordinal()] = true;
			} else if (code == KeyEvent.VK_S) {
				STATE[Variable.DIS_PER_FRAME.ordinal()] -= 0.0001f;
				VAR_CHANGE_FLAGS[Variable.Z_POS.ordinal()] = true;
			} else if (code == KeyEvent.VK_A) {
				STATE[Variable.X_POS.ordinal()] += linearVel;
				VAR_CHANGE_FLAGS[Variable.X_POS.ordinal()] = true;
			} else if (code == KeyEvent.VK_D) {
				STATE[Variable.X_POS.ordinal()] -= linearVel;
				VAR_CHANGE_FLAGS[Variable.X_POS.ordinal()] = true;
			} else if (code == KeyEvent.VK_SPACE) {
				STATE[Variable.Y_POS.ordinal()] -= linearVel;
				VAR_CHANGE_FLAGS[Variable.Y_POS.ordinal()] = true;
			} else if (code == KeyEvent.VK_C) {
				STATE[Variable.Y_POS.ordinal()] += linearVel;
				VAR_CHANGE_FLAGS[Variable.Y_POS.ordinal()] = true;
			} else if (code == KeyEvent.VK_UP) {
				STATE[Variable.X_ROT.ordinal()] -= angularVel;
				// Java's float remainder keeps the sign of the dividend, so angles stay strictly
				// between -360 and 360.
				STATE[Variable.X_ROT.ordinal()] %= 360f;
				VAR_CHANGE_FLAGS[Variable.X_ROT.ordinal()] = true;
			} else if (code == KeyEvent.VK_DOWN) {
				STATE[Variable.X_ROT.ordinal()] += angularVel;
				STATE[Variable.X_ROT.ordinal()] %= 360f;
				VAR_CHANGE_FLAGS[Variable.X_ROT.ordinal()] = true;
			} else if (code == KeyEvent.VK_LEFT) {
				STATE[Variable.Y_ROT.ordinal()] += angularVel;
				STATE[Variable.Y_ROT.ordinal()] %= 360f;
				VAR_CHANGE_FLAGS[Variable.Y_ROT.ordinal()] = true;
			} else if (code == KeyEvent.VK_RIGHT) {
				STATE[Variable.Y_ROT.ordinal()] -= angularVel;
				STATE[Variable.Y_ROT.ordinal()] %= 360f;
				VAR_CHANGE_FLAGS[Variable.Y_ROT.ordinal()] = true;
			} else if (code == KeyEvent.VK_O) {
				float disPerFrame = STATE[Variable.DIS_PER_FRAME.ordinal()];
				float rotPerFrame = STATE[Variable.ROT_PER_FRAME.ordinal()];
				// Reset keeps both speed rates, restores the six position and rotation values,
				// flags those six, and leaves the two speed flags cleared.
				System.arraycopy(INIT_STATE, 0, STATE, 0, INIT_STATE.length);
				System.arraycopy(ALL_CHANGED, 0, VAR_CHANGE_FLAGS, 0, ALL_CHANGED.length);
				STATE[Variable.DIS_PER_FRAME.ordinal()] = disPerFrame;
				STATE[Variable.ROT_PER_FRAME.ordinal()] = rotPerFrame;
				VAR_CHANGE_FLAGS[Variable.DIS_PER_FRAME.ordinal()] = false;
				VAR_CHANGE_FLAGS[Variable.ROT_PER_FRAME.ordinal()] = false;
			}
		}

		// Mouse updates to the state
		code = mc.keyPressed;
		if (code != -1) {
			if (code == MouseEvent.BUTTON1) {
				// Consume the pending drag only once
				if (mc.dragged) {
					mc.dragged = false;
					STATE[Variable.X_ROT.ordinal()] -= mc.draggedY;
					STATE[Variable.X_ROT.ordinal()] %= 360f;
					VAR_CHANGE_FLAGS[Variable.X_ROT.ordinal()] = true;
					STATE[Variable.Y_ROT.ordinal()] -= mc.draggedX;
					STATE[Variable.Y_ROT.ordinal()] %= 360f;
					VAR_CHANGE_FLAGS[Variable.Y_ROT.ordinal()] = true;
				}
			} else if (code == MouseEvent.BUTTON2) {
				if (mc.dragged) {
					mc.dragged = false;
					// The middle button pans the camera by 0.005 per unit of drag delta.
					STATE[Variable.Y_POS.ordinal()] += mc.draggedY * 0.005f;
					VAR_CHANGE_FLAGS[Variable.Y_POS.ordinal()] = true;
					STATE[Variable.X_POS.ordinal()] -= mc.draggedX * 0.005f;
					VAR_CHANGE_FLAGS[Variable.X_POS.ordinal()] = true;
				}
			}
		}
		code = mc.keyReleased;
		if (code != -1) {
			if (code == MouseEvent.BUTTON3) {
				// Only a right-button release is consumed here; other release codes are left in
				// keyReleased.
				mc.keyReleased = -1;
				// Restore initial state and keep
				// the previous ROT and DIS
				float disPerFrame = STATE[Variable.DIS_PER_FRAME.ordinal()];
				float rotPerFrame = STATE[Variable.ROT_PER_FRAME.ordinal()];
				System.arraycopy(INIT_STATE, 0, STATE, 0, INIT_STATE.length);
				System.arraycopy(ALL_CHANGED, 0, VAR_CHANGE_FLAGS, 0, ALL_CHANGED.length);
				STATE[Variable.DIS_PER_FRAME.ordinal()] = disPerFrame;
				STATE[Variable.ROT_PER_FRAME.ordinal()] = rotPerFrame;
				VAR_CHANGE_FLAGS[Variable.DIS_PER_FRAME.ordinal()] = false;
				VAR_CHANGE_FLAGS[Variable.ROT_PER_FRAME.ordinal()] = false;
			}
		}
		// Each wheel unit moves Z_POS by 0.1, and the flag is cleared so a rotation is applied
		// once.
		if (mc.wheelRotated) {
			mc.wheelRotated = false;
			STATE[Variable.Z_POS.ordinal()] -= mc.wheelRotation * 0.1f;
			VAR_CHANGE_FLAGS[Variable.Z_POS.ordinal()] = true;
		}

		//////////////////////
		// Automatic update //
		//////////////////////

		STATE[Variable.Z_POS.ordinal()] += linearVel;

	}

	@Override
	public void draw(Object graphicContext) {

		// Nothing is pushed here, so the rotations and translation remain on the modelview for
		// every drawable drawn after this one.
		GL gl = (GL) graphicContext;

		// Move (a.k.a the "camera motion")
		gl.glRotatef(STATE[Variable.X_ROT.ordinal()], 1, 0, 0);
		gl.glRotatef(STATE[Variable.Y_ROT.ordinal()], 0, 1, 0);
		gl.glRotatef(STATE[Variable.Z_ROT.ordinal()], 0, 0, 1);
		// Because the translation is issued last, it applies to vertices before the rotations,
		// moving the scene by the position and then rotating it about the view origin.
		gl.glTranslatef(STATE[Variable.X_POS.ordinal()], STATE[Variable.Y_POS.ordinal()],
				STATE[Variable.Z_POS.ordinal()]);

	}
}
