package app.chat.net;

import android.util.Log;

import app.chat.ApiConfig;

/**
 * Answer of one request sent by app.chat.http.HttpClient, on the main thread: onSuccess with the
 * body of a 2xx answer, onFailure with the status and body of any other answer (status 0 and the
 * error text when nothing came back).
 */
public abstract class JsonCallback {

    public void onSuccess(String response) {
        if (ApiConfig.debug) {
            Log.d("JsonCallback", "success " + response);
        }
    }

    public void onFailure(int statusCode, String response) {
        if (ApiConfig.debug) {
            Log.d("JsonCallback", "failure " + statusCode + " " + response);
        }
    }
}
