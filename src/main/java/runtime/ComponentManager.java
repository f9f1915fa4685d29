package runtime;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Static registry of components per context. Index i of ALL, LOGICS and DRAWABLES always refers to
 * the same context.
 */
public class ComponentManager {

	private static int currentContext;
	private static final ArrayList<ArrayList<Component>> ALL = new ArrayList<ArrayList<Component>>();
	private static final ArrayList<ArrayList<LogicComponent>> LOGICS = new ArrayList<ArrayList<LogicComponent>>();
	private static final ArrayList<ArrayList<DrawableComponent>> DRAWABLES = new ArrayList<ArrayList<DrawableComponent>>();

	static {
		ALL.add(new ArrayList<Component>());
		LOGICS.add(new ArrayList<LogicComponent>());
		DRAWABLES.add(new ArrayList<DrawableComponent>());
		// Context 0 exists from class load, so components can be added without calling addContext.
		currentContext = 0;
	}

	public static int addContext() {
		ALL.add(new ArrayList<Component>());
		LOGICS.add(new ArrayList<LogicComponent>());
		DRAWABLES.add(new ArrayList<DrawableComponent>());
		// Index of the new context, e.g. 1 after the first call. The new context is not selected.
		return ALL.size() - 1;
	}

	public static int getNumberOfContexts() {
		return ALL.size();
	}

	/**
	 * <p>
	 * Specifies which context is the one that should be used for the
	 * following operations of this manager.
	 * <p>
	 * If the selection is <code>i &lt; 0 || i &gt;= arraySize</code> the
	 * assertion fails when assertions are enabled; otherwise the later
	 * operations throw an
	 * {@link IndexOutOfBoundsException IndexOutOfBoundsException}.
	 */
	public static void selectContext(int index) {
		assert index >= 0 && index < ALL.size();
		currentContext = index;
	}

	/**
	 * <p>
	 * Adds a component to the current context of all the components registered
	 * in the system.
	 * <p>
	 * If the component implements the {@link runtime.LogicComponent
	 * LogicComponent} interface its reference is added to the proper list and
	 * if it implements the {@link runtime.DrawableComponent
	 * DrawableComponent} interface the same thing happens for that
	 * corresponding list.
	 */
	public static void addComponent(Component component) {
		ALL.get(currentContext).add(component);
		// There is no duplicate check, so a component added twice is updated and drawn twice. A
		// component implementing both interfaces lands in both lists.
		if (LogicComponent.class.isAssignableFrom(component.getClass())) {
			LOGICS.get(currentContext).add((LogicComponent) component);
		}
		if (DrawableComponent.class.isAssignableFrom(component.getClass())) {
			DRAWABLES.get(currentContext).add((DrawableComponent) component);
		}
	}

	public static Iterator<Component> getAllComponents() {
		// These are iterators over the live lists. Adding to the current context while one is in
		// use makes it throw ConcurrentModificationException.
		return ALL.get(currentContext).iterator();
	}

	public static Iterator<LogicComponent> getFSMs() {
		return LOGICS.get(currentContext).iterator();
	}

	public static Iterator<DrawableComponent> getDrawables() {
		return DRAWABLES.get(currentContext).iterator();
	}

}
