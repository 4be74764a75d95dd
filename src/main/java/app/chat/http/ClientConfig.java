package app.chat.http;

/**
 * Timeouts of the chat HTTP client, in milliseconds.
 */
public class ClientConfig {
    int connectTimeout;
    int readTimeout;

    public void setup() {
        connectTimeout = 15000;
        readTimeout = 15000;
    }
}
