/*
 * Checked exception that carries only a message and is the type OnFailureListener receives.
 */
package request;

// A failed page request.
public class LoadException extends Exception {
    public LoadException(String message) {
        super(message);
    }
}
