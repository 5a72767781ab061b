/*
 * Only the type's text is passed, and AppHelper.removeItem takes the same text.
 */
package app.listeners;

/**
 * The delete icon of an assignment type was tapped.
 */
public interface SpinnerTypeListener {
    void onRemoveRequested(String type);
}
