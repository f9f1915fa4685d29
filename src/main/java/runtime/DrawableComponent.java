package runtime;

/**
 * The caller chooses the context type; the implementations shown cast it to GL.
 */
public interface DrawableComponent extends Component {

	/**
	 * <p>
	 * Draws the representation of this component using the given
	 * graphic context.
	 */
	void draw(Object graphicContext);

}
