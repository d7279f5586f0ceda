/*
 * next, prev and list are package-private, so only LinkedList links nodes; value is public and may
 * be changed in place.
 */
package eq.api;

/**
 * One link of a LinkedList. A node that is removed keeps its own links, so an iterator standing
 * on it can still step on to the nodes that remain.
 */
public class LinkedListNode extends Object
{
	public Object value = null;
	LinkedListNode next = null;
	LinkedListNode prev = null;
	LinkedList list = null;

	public static final LinkedListNode eq_api_LinkedListNode_create(Object value) {
		LinkedListNode v = new LinkedListNode();
		v.value = value;
		return v;
	}

	public final LinkedListNode get_next_node() {
		return next;
	}
}
