/*
 * Single-method callback that receives one untyped object.
 */
package callbacks;

public interface TaskSuccessHandler {
    void onSuccess(Object obj);
}
