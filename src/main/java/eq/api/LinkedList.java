/*
 * Keeps a doubly linked chain from first to last with a running count, and marks each node with
 * the list that owns it. Iterators hold a node rather than an index and skip any node whose mark
 * no longer points here. Index access walks from the head, so get, set and insert take time in
 * proportion to the index.
 */
package eq.api;

/**
 * A doubly linked Collection. Nodes may be added and removed while the list is being iterated,
 * also by nested iterations: an iterator skips removed nodes and goes on from where it stands.
 */
public class LinkedList extends Object implements Collection, Iterateable
{
	private LinkedListNode first = null;
	private LinkedListNode last = null;
	private int _count = 0;

	public static final LinkedList eq_api_LinkedList_create() {
		return new LinkedList();
	}

	private static class NodeIterator extends Object implements Iterator
	{
		private LinkedList list = null;
		private LinkedListNode start = null;
		private LinkedListNode current = null;
		private boolean started = false;
		private boolean reverse = false;

		private final LinkedListNode step(LinkedListNode n) {
			return (n == null) ? null : (reverse ? n.prev : n.next);
		}

		public Object next() {
			// The first call returns start itself; later calls step on from the last node
			// returned, even one removed since, because removed nodes keep their links.
			LinkedListNode n = started ? step(current) : start;
			started = true;
			// Skips nodes that were removed or cleared, whose list is now null, until it reaches
			// one still in this list or the end.
			while(n != null && n.list != list) {
				n = step(n);
			}
			if(n == null) {
				return null;
			}
			current = n;
			return n.value;
		}
	}

	private final Iterator iterator(LinkedListNode start, boolean reverse) {
		NodeIterator v = new NodeIterator();
		v.list = this;
		v.start = start;
		v.reverse = reverse;
		return v;
	}

	private final LinkedListNode node_at(int index) {
		LinkedListNode n = first;
		for(int i = 0; n != null && i < index; i++) {
			n = n.next;
		}
		return (index < 0) ? null : n;
	}

	public final LinkedListNode get_first_node() {
		return first;
	}

	/**
	 * Links the node at the end of the list.
	 */
	public final void add_node(LinkedListNode node) {
		if(node == null) {
			return;
		}
		// The node's old links are overwritten, so it must not still be linked into another list.
		node.list = this;
		node.next = null;
		node.prev = last;
		if(last != null) {
			last.next = node;
		}
		else {
			first = node;
		}
		last = node;
		_count++;
	}

	/**
	 * A null before means the end: insert with a negative or past-the-end index, and prepend on an
	 * empty list, all arrive here and append.
	 */
	private final void insert_node_before(LinkedListNode node, LinkedListNode before) {
		if(before == null) {
			add_node(node);
			return;
		}
		node.list = this;
		node.next = before;
		node.prev = before.prev;
		if(before.prev != null) {
			before.prev.next = node;
		}
		else {
			first = node;
		}
		before.prev = node;
		_count++;
	}

	/**
	 * Unlinks a node of this list without a search; other nodes are ignored.
	 */
	public final void remove_node(LinkedListNode node) {
		if(node == null || node.list != this) {
			return;
		}
		if(node.prev != null) {
			node.prev.next = node.next;
		}
		else {
			first = node.next;
		}
		if(node.next != null) {
			node.next.prev = node.prev;
		}
		else {
			last = node.prev;
		}
		// Only list is reset; iterators test it to skip this node.
		node.list = null;
		_count--;
	}

	public int count() {
		return _count;
	}

	public void clear() {
		// Unmarks every node so that running iterators skip them; the links stay, so such an
		// iterator steps through them and ends.
		for(LinkedListNode n = first; n != null; n = n.next) {
			n.list = null;
		}
		first = null;
		last = null;
		_count = 0;
	}

	public Iterator iterate() {
		return iterator(first, false);
	}

	public Iterator iterate_from_index(int index) {
		return iterator(node_at(index), false);
	}

	/**
	 * A negative index starts at the last item.
	 */
	public Iterator iterate_reverse(int index) {
		// On [a,b,c,d], index 2 yields c, b, a, while -1 yields d, c, b, a.
		return iterator((index < 0) ? last : node_at(index), true);
	}

	public Object get(int index) {
		return get_index(index);
	}

	public boolean set(int index, Object o) {
		return set_index(index, o);
	}

	public Object get_index(int index) {
		LinkedListNode n = node_at(index);
		return (n == null) ? null : n.value;
	}

	public boolean set_index(int index, Object o) {
		LinkedListNode n = node_at(index);
		if(n == null) {
			return false;
		}
		n.value = o;
		return true;
	}

	public Collection add(Object o) {
		add_node(LinkedListNode.eq_api_LinkedListNode_create(o));
		return this;
	}

	public Collection append(Object o) {
		return add(o);
	}

	public Collection prepend(Object o) {
		insert_node_before(LinkedListNode.eq_api_LinkedListNode_create(o), first);
		return this;
	}

	/**
	 * An index at or past the end appends.
	 */
	public Collection insert(Object o, int before) {
		insert_node_before(LinkedListNode.eq_api_LinkedListNode_create(o), node_at(before));
		return this;
	}

	/**
	 * Removes the first node holding this same object.
	 */
	public boolean remove(Object o) {
		for(LinkedListNode n = first; n != null; n = n.next) {
			// Compares references, so an equal but different object is not removed.
			if(n.value == o) {
				remove_node(n);
				return true;
			}
		}
		return false;
	}
}
