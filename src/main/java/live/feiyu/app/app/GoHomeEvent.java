/*
 * Empty class with no fields or methods; instances hold no data.
 */
package live.feiyu.app.app;

public class GoHomeEvent {}
