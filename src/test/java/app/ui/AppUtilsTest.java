/*
 * Checks AppUtils helpers against fixed inputs: date and time text, amount sums and filters over
 * assignment maps, token and plan expiry, coupon prices, key-safe handle encoding, and sorting and
 * filtering events by day. The assignment helper builds the same map shape, keyed by
 * AssignmentStore constants, that the amount and date helpers read.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.model2.AssignmentStore;
import app.model2.OrderItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /**
     * The date is stored as decimal millis text. The amounts are kept as passed, so totals here
     * are strings while received and due are integers.
     */
    private static HashMap<String, Object> assignment(long date, Object total, Object received, Object due) {
        HashMap<String, Object> a = new HashMap<>();
        a.put(AssignmentStore.assignmentDateTimeKey, String.valueOf(date));
        a.put(AssignmentStore.totalAmountKey, total);
        a.put(AssignmentStore.receivedAmountKey, received);
        a.put(AssignmentStore.dueAmountKey, due);
        return a;
    }

    @Test
    public void datesFormatInEnglishAndParseBack() throws Exception {
        Locale saved = Locale.getDefault();
        // A French default locale shows that formatting still uses English month names. The
        // finally block restores the saved locale for other tests.
        Locale.setDefault(Locale.FRANCE);
        try {
            Calendar c = Calendar.getInstance();
            // clear zeroes the seconds and millis so the computed time is exact.
            c.clear();
            c.set(2024, Calendar.MARCH, 5, 14, 30);
            String text = AppUtils.formatDateFromMillis(c.getTimeInMillis());
            assertEquals("05 Mar 2024", text);
            // HomeActivity.isPlanExpired parses the stored expiry with this pattern
            Calendar day = Calendar.getInstance();
            day.clear();
            day.set(2024, Calendar.MARCH, 5);
            // Parsing the formatted text gives midnight of the same day, which shows the time of
            // day is dropped.
            assertEquals(day.getTimeInMillis(), new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(text).getTime());
            // The dashed form drops leading zeros and uses the month number, so 05 becomes 5 and
            // the third month becomes 3.
            assertEquals("5-3-2024", AppUtils.spacedToDashedDate(text));
            assertEquals(text, AppUtils.dashedToSpacedDate("5-3-2024"));
            // Fourteen thirty in 24-hour form becomes 02:30 PM.
            assertEquals("02:30 PM", AppUtils.formatTime12hAmPm(14, 30, 0));
            // The end of one month is one millisecond before the next month starts.
            assertEquals(AppUtils.startOfMonthMillis(Calendar.APRIL, 2024) - 1, AppUtils.endOfMonthMillis(Calendar.MARCH, 2024));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void sumsAndFiltersOfAmounts() {
        // Concatenating with an empty string compares the printed value, whatever the numeric
        // return type is; an empty list sums to 0.
        assertEquals("0", "" + AppUtils.sumTotalAmounts(new ArrayList<HashMap<String, Object>>()));
        List<HashMap<String, Object>> list = Arrays.asList(
                assignment(1, "1000", 400, 600),
                assignment(2, "500", 500, 0),
                assignment(3, "0", 0, 0));
        // Totals 1000+500+0 give 1500, received 400+500 gives 900, and due 600+0+0 gives 600. The
        // filters keep the two non-zero totals, the two non-zero payments and the one non-zero
        // due.
        assertEquals("1500", "" + AppUtils.sumTotalAmounts(list));
        assertEquals("900", "" + AppUtils.sumPaidAmounts(list));
        assertEquals("600", "" + AppUtils.sumDueAmounts(list));
        assertEquals(2, AppUtils.filterTotal(list).size());
        assertEquals(2, AppUtils.filterPaid(list).size());
        assertEquals(1, AppUtils.filterDue(list).size());
    }

    @Test
    public void tokenExpiryAndPlanDays() {
        long now = System.currentTimeMillis();
        // lifetime is in seconds from the last refresh
        assertFalse(AppUtils.isNearExpiry(now, 3600));
        // Refreshed an hour ago with a 3600-second lifetime counts as near expiry, as does a
        // refresh time of 0.
        assertTrue(AppUtils.isNearExpiry(now - 3600 * 1000L, 3600));
        assertTrue(AppUtils.isNearExpiry(0, 3600));
        // Three days less one minute still reports 3, so the leftover part day counts as a whole
        // day.
        assertEquals(3, AppUtils.daysUntil(String.valueOf(now + 3 * 86400000L - 60000)));
        assertTrue(AppUtils.daysUntil(String.valueOf(now - 3600000)) <= 0);
    }

    @Test
    public void couponDiscountAndValidity() {
        OrderItem percent = new OrderItem();
        percent.setStatus("PERCENTAGE");
        percent.setPrice(20);
        OrderItem flat = new OrderItem();
        flat.setStatus("FLAT");
        flat.setPrice(150);
        // Twenty percent off 1000 gives 800, and 150 flat off 1000 gives 850. A flat discount
        // larger than the price gives 0, not a negative price.
        assertEquals(800.0, AppUtils.getDiscountedPrice(1000.0, percent), 0.001);
        assertEquals(850.0, AppUtils.getDiscountedPrice(1000.0, flat), 0.001);
        assertEquals(0.0, AppUtils.getDiscountedPrice(100.0, flat), 0.001);
        // The validity text is the same day one year later, after a fixed prefix.
        assertEquals("Valid till 05 Mar 2025", AppUtils.getValidityText("05 Mar 2024"));
    }

    @Test
    public void handleRoundTripIsKeySafe() {
        // Realtime Database keys cannot contain '.' or '/', so the encoded form must drop them.
        // The literal "a%2E" must round-trip unchanged, so a '%' in the input is escaped too.
        String handle = "john.doe/100%";
        String encoded = AppUtils.encodeHandle(handle);
        assertFalse(encoded.contains(".") || encoded.contains("/"));
        assertEquals(handle, AppUtils.decodeHandle(encoded));
        assertEquals("a%2E", AppUtils.decodeHandle(AppUtils.encodeHandle("a%2E")));
    }

    @Test
    public void eventsSortByDateAndFilterByDay() {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.JUNE, 10, 9, 0);
        long day = c.getTimeInMillis();
        List<HashMap<String, Object>> list = new ArrayList<>(Arrays.asList(
                assignment(day + 86400000L, "1", 0, 1), assignment(day, "1", 0, 1)));
        // Sorting is ascending, so the entry one day earlier comes first even though it was added
        // second.
        List<HashMap<String, Object>> sorted = AppUtils.sortEventsByDate(list);
        assertEquals(String.valueOf(day), sorted.get(0).get(AssignmentStore.assignmentDateTimeKey));
        // A time one hour into the first day matches only that day's entry.
        assertEquals(1, AppUtils.filterEventsOnDate(day + 3600000L, list).size());
    }
}
