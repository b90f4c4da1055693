/*
 * Read-only holder whose size is kept as a String rather than a number.
 */
package responses;

// Size of a remote file.

public class FileSizeResponse {
    private String size;

    public String getSize() { return size; }
}
