/*
 * Holds one integer state; in the tests, 2 shows a notice and 1 does not.
 */
package update;

public final class UpdateStatus {
    public final int state;

    public UpdateStatus(int state) {
        this.state = state;
    }
}
