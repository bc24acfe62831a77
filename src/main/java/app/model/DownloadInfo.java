/*
 * Holds two strings, localPath and url, exposed only through getters; nothing in this class sets
 * them.
 */
package app.model;

/**
 * An app the game asks to update or open (read from JSON): its package and the link to open instead.
 */
public class DownloadInfo {
    private String localPath;
    private String url;

    public String getLocalPath() {
        return localPath;
    }

    public String getUrl() {
        return url;
    }
}
