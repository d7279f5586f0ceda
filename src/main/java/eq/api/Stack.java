/*
 * A last-in, first-out list over an ArrayList whose end is the top.
 */
package eq.api;

public class Stack extends Object
{
	private java.util.ArrayList<Object> items = new java.util.ArrayList<Object>();

	public static final Stack eq_api_Stack_create() {
		return new Stack();
	}

	public final void push(Object o) {
		items.add(o);
	}

	/**
	 * The top item, or null when the stack is empty.
	 */
	public final Object peek() {
		return items.isEmpty() ? null : items.get(items.size() - 1);
	}

	public final Object pop() {
		// An empty stack gives null, so a pushed null cannot be told apart from an empty stack.
		return items.isEmpty() ? null : items.remove(items.size() - 1);
	}
}
