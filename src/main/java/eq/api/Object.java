package eq.api;

/**
 * The root class of the runtime: every class of the framework and the game extends it, so any
 * of their objects can be held in a collection, handed to an event receiver or cast to it.
 */
public class Object
{
}
