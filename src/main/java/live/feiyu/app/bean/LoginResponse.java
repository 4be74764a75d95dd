/*
 * Declares no fields or methods, so an instance holds nothing.
 */
package live.feiyu.app.bean;

public class LoginResponse {
}
