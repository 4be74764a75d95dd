/*
 * Subclasses FileProvider without changes, giving the app its own provider class.
 */
package live.feiyu.app.service;

import android.support.v4.content.FileProvider;

public class DownloadFileProvider extends FileProvider {
}
