/*
 * Single-method callback, so a lambda can stand in for it.
 */
package listener;

import java.util.HashMap;

/**
 * A sponsor or organiser was tapped: its map and the section it belongs to.
 */
public interface ItemClickListener {
    void onItemClick(HashMap<String, String> item, String section);
}
