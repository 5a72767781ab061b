/*
 * The year is passed as its number, a plain int.
 */
package app.listeners;

/**
 * A year of the year strip was chosen.
 */
public interface YearSelectedListener {
    void onYearSelected(int year);
}
