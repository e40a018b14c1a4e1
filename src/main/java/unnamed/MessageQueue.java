/*
 * Thin wrapper over a Tape ObjectQueue. peek and removeHead are package-private, so entries can be
 * read and removed only from within this package.
 */
package unnamed;

import com.squareup.tape.ObjectQueue;

public final class MessageQueue<T>
{
	final ObjectQueue<T> tape;

	MessageQueue(ObjectQueue<T> tape)
	{
		this.tape = tape;
	}

	final T peek() {
		return this.tape.peek();
	}

	public final int size() {
		return this.tape.size();
	}

	public final void add(T entry) {
		this.tape.add(entry);
	}

	final void removeHead() {
		this.tape.remove();
	}
}
