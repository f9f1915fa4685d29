package runtime;

/**
 * A component whose state is updated by the {@link runtime.MainLoop MainLoop} once per frame,
 * before drawing.
 */
public interface LogicComponent extends Component {

	/**
	 * <p>
	 * Advances the state of this component by one frame.
	 */
	void update();

}
