/*
 * Delivers o to eo only when eo is an EventReceiver; otherwise the event is silently dropped.
 */
package eq.api;

public class EventReceiverStatic
{
	public static final void eq_api_EventReceiverStatic_event(
		Object eo, Object o
	)
	{
		EventReceiver e = (EventReceiver)((eo instanceof EventReceiver) ? eo : null);
		if (e!=null)
		{
			e.on_event(o);
		}
	}
}
