/*
 * One no-argument signal; nothing is returned or passed to the implementer.
 */
package app.lead;

/**
 * The onboarding slides were finished.
 */
public interface LeadViewCallbacks {
    void onSlidesFinished();
}
