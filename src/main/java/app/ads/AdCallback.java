/*
 * Carries a full-screen ad's single integer outcome back to the code that asked for it.
 */
package app.ads;

/**
 * Told how a full-screen ad ended: 1 when it closed, 2 when there was no ad to show.
 */
public interface AdCallback {
    void onResult(int result);
}
