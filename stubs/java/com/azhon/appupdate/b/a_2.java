// Stand-in for AppUpdate 2's UpdateConfiguration (com.azhon.appupdate.b.a_2), kept under the names the
// code uses: a enableLog, b jumpInstallPage, c showNotification, d forcedUpgrade, e usePlatform, and
// the two listeners.
package com.azhon.appupdate.b;

public class a_2 {
    private boolean enableLog;
    private boolean jumpInstallPage;
    private boolean showNotification;
    private com.azhon.appupdate.c.b_2 onDownloadListener;

    public a_2 a(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    public a_2 b(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public a_2 c(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    // d and e (the two flags the app sets false; forcedUpgrade and usePlatform by their place) and
    // the button listener serve the library's own update dialog. The app shows its own dialogs
    // before downloading, so this stand-in has none and they change nothing.
    public a_2 d(boolean forcedUpgrade) {
        return this;
    }

    public a_2 e(boolean usePlatform) {
        return this;
    }

    public a_2 a(com.azhon.appupdate.c.a_2 listener) {
        return this;
    }

    public a_2 a(com.azhon.appupdate.c.b_2 listener) {
        this.onDownloadListener = listener;
        return this;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public boolean isJumpInstallPage() {
        return jumpInstallPage;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public com.azhon.appupdate.c.b_2 getOnDownloadListener() {
        return onDownloadListener;
    }
}
