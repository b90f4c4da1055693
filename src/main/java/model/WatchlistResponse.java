/*
 * Body of the watchlist endpoints; status is 0 until set.
 */
package model;

// Watchlist state of a media: 1 = in the watchlist.

public class WatchlistResponse {
    private int status;

    public int getStatus() { return status; }
}
