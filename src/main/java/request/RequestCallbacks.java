/*
 * Pairs a success listener that takes an untyped response with a failure listener that takes a
 * LoadException.
 */
package request;

// Receivers of a page request's outcome.
public interface RequestCallbacks {
    interface OnSuccessListener {
        void onSuccess(Object response);
    }

    interface OnFailureListener {
        void onFailure(LoadException error);
    }
}
