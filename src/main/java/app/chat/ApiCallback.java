package app.chat;

/**
 * The answer of a ChatApi call: the server's text on success, the server's text or a fixed
 * message on failure.
 */
public interface ApiCallback {
    void onSuccess(String response);

    void onFailure(String message);
}
