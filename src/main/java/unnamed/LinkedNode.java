/*
 * Singly linked list node holding a value, its fixed index and a mutable next link.
 */
package unnamed;

public final class LinkedNode<T> {
    public LinkedNode<T> next;
    public final T value;
    public final int index;

    public LinkedNode(T value, int index) {
        this.value = value;
        this.index = index;
    }
}
