/*
 * Global mutable strings read elsewhere; tests overwrite BASE_URL to point the app at a local
 * server.
 */
package util;

// Shared constants: the API address (from the "app.base.url" system property) and stream headers.
public class AppConstants {
    public static String BASE_URL = System.getProperty("app.base.url", "http://127.0.0.1:8089/api/");
    /**
     * Left null until other code sets it.
     */
    public static String streamHeader;
    public static String streamUserAgent;
    public static String resolverAgent = "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Mobile Safari/537.36";
}
