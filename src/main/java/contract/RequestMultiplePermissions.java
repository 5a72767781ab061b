/*
 * Requests several runtime permissions at once and reports each permission name mapped to whether
 * it was granted. createIntent packs the names into an Intent through Companion.
 * getSynchronousResult answers without a launch when every permission is already granted.
 * Otherwise the caller launches the Intent, and parseResult reads back the returned names and
 * grant codes and pairs them by position.
 */
package contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.ranges.RangesKt;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class RequestMultiplePermissions extends ActivityResultContract<String[], Map<String, Boolean>> {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * The action and extra keys are strings that parseResult reads back, so they must match on
         * both sides.
         */
        public final Intent createIntent(String[] input) {
            return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
        }
    }

    @Override // contract.ActivityResultContract
    public Intent createIntent(Context context, String[] input) {
        return Companion.createIntent(input);
    }

    @Override // contract.ActivityResultContract
    public ActivityResultContract.SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context, String[] input) {
        int capacity;
        boolean allGranted = true;
        // An empty request is answered at once with an empty map, so no Intent is launched for it.
        if (input.length == 0) {
            return new ActivityResultContract.SynchronousResult<>(MapsKt.emptyMap());
        }
        int length = input.length;
        int i = 0;
        // Stops at the first permission that checkSelfPermission does not report as granted.
        while (true) {
            if (i < length) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, input[i]) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        // Stays null when any permission was denied, which tells the caller that a real request
        // must be launched.
        ActivityResultContract.SynchronousResult<Map<String, Boolean>> synchronousResult = null;
        if (allGranted) {
            int count = input.length;
            // mapCapacity sizes the map for the entry count, and coerceAtLeast keeps a floor of
            // 16. For three permissions the floor applies and the capacity is 16.
            capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(input.length), 16);
            LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
            // Every name maps to TRUE. A name listed twice yields one entry, because LinkedHashMap
            // keeps a single key, so the map can be smaller than the input.
            for (int j = 0; j < count; j++) {
                Pair pair = TuplesKt.to(input[j], Boolean.TRUE);
                linkedHashMap.put(pair.getFirst(), pair.getSecond());
            }
            synchronousResult = new ActivityResultContract.SynchronousResult<>(linkedHashMap);
        }
        return synchronousResult;
    }

    @Override // contract.ActivityResultContract
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        Collection grantedList;
        // Any code other than RESULT_OK, or a null intent, yields an empty map rather than null.
        if (resultCode != Activity.RESULT_OK) {
            return MapsKt.emptyMap();
        }
        if (intent == null) {
            return MapsKt.emptyMap();
        }
        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        // If either array is absent from the returned Intent, the result is an empty map.
        if (grantResults != null && permissions != null) {
            grantedList = new ArrayList(grantResults.length);
            for (int grantResult : grantResults) {
                // Names and results are paired by position.
                grantedList.add(Boolean.valueOf(grantResult == PackageManager.PERMISSION_GRANTED));
            }
            // zip stops at the shorter list, so extra names or codes are dropped. With names A and
            // B and codes granted and denied, the map is A to true and B to false. toMap keeps the
            // last value for a repeated name.
            return MapsKt.toMap(CollectionsKt.zip(ArraysKt.toList(permissions), grantedList));
        }
        return MapsKt.emptyMap();
    }
}
