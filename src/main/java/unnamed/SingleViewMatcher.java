/*
 * Jackson view matcher for one view class: a property is visible when the active view is that
 * class or a subclass of it.
 */
package unnamed;

import com.fasterxml.jackson.databind.util.ViewMatcher;

public final class SingleViewMatcher
  extends ViewMatcher
{
	private static final long serialVersionUID = 1L;
	private final Class<?> view;

	public SingleViewMatcher(Class<?> view)
	{
		this.view = view;
	}

	@Override
	public final boolean isVisibleForView(Class<?> activeView)
	{
		return (activeView == this.view) || (this.view.isAssignableFrom(activeView));
	}
}
