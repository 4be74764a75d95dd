/*
 * Empty event type with no fields or constructor of its own.
 */
package live.feiyu.app.event;

public class IntentEvent {

}
