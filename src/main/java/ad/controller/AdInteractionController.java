/*
 * Contract for a slot driven by the activity's pause, resume and destroy.
 */
package ad.controller;

/**
 * A view slot that follows the activity's pause and resume.
 */
public interface AdInteractionController {
    void pause();

    void resume();

    void destroy();
}
