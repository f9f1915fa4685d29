package runtime;

/**
 * Anything that can be registered in the {@link runtime.ComponentManager ComponentManager}.
 */
public interface Component {

}
