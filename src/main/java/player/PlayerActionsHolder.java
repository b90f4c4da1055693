/*
 * Keeps the ActionsHolder that created it as its only state.
 */
package player;

/** Owner of the direct (kind 2) link pick of a movie row. */
public class PlayerActionsHolder {

    public final ActionsHolder parent;

    public PlayerActionsHolder(ActionsHolder parent) {
        this.parent = parent;
    }
}
