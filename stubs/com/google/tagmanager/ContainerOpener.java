// Stand-in for Google Tag Manager v3 for Android (com.google.tagmanager), not served here.
// There is no network: a container opens at once with its values read from the data layer.
package com.google.tagmanager;

public class ContainerOpener {

	public enum OpenType {
		PREFER_NON_DEFAULT, PREFER_FRESH
	}

	public interface Notifier {
		void containerAvailable(Container container);
	}

	public interface ContainerFuture {
		Container get();
	}

	public static ContainerFuture openContainer(TagManager tagManager, String containerId, OpenType openType,
			Notifier notifier) {
		// containerId and openType are ignored; the library opens the named container
		// asynchronously.
		final Container container = new Container(tagManager.getDataLayer());
		if (notifier != null) {
			notifier.containerAvailable(container);
		}
		return new ContainerFuture() {
			public Container get() {
				return container;
			}
		};
	}
}
