/*
 * Lets an object receive events, each delivered as one arbitrary object.
 */
package eq.api;

public interface EventReceiver
{
	void on_event(Object eo);
}
