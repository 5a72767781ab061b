/*
 * The payment row arrives as a string-to-string map for editing.
 */
package app.listener;

import java.util.HashMap;

/**
 * Edit of a payment row.
 */
public interface TransactionListener {
    void onEditTransaction(HashMap<String, String> transaction);
}
