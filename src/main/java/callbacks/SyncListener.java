/*
 * Receives the chosen country's name, ISO code and currency code.
 */
package callbacks;

/**
 * A country was chosen (CountryPickerDialog): its name, ISO code and currency code.
 */
public interface SyncListener {
    void onCountrySelected(String name, String code, String currency);
}
