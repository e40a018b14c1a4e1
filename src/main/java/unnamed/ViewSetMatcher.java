/*
 * Jackson view matcher for several view classes: a property is visible when the active view equals
 * or extends any of them, checked in array order.
 */
package unnamed;

import com.fasterxml.jackson.databind.util.ViewMatcher;

import java.io.Serializable;

public final class ViewSetMatcher
  extends ViewMatcher
  implements Serializable
{
	private static final long serialVersionUID = 1L;
	private final Class<?>[] views;

	public ViewSetMatcher(Class<?>[] views)
	{
		this.views = views;
	}

	@Override
	public final boolean isVisibleForView(Class<?> activeView)
	{
		for (Class<?> view : this.views) {
			if ((activeView == view) || (view.isAssignableFrom(activeView))) {
				return true;
			}
		}
		return false;
	}
}
