/*
 * Shared helpers for the Robolectric tests: seeding the first-run agreement and reading the
 * intents an activity started.
 */
package com.jalvitia.margin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

final class TestSupport {
    private TestSupport() {
    }

    /** Stores the first-run agreement, as Agreement does. */
    static void agree() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ExampleStudio", Context.MODE_PRIVATE)
                .edit().putString("Permission_ExampleStudio", "OK").commit();
    }

    /** The next activity that the screen started, or null. */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String startedClass(Activity activity) {
        // Throws when no activity was started, since started then returns null.
        return started(activity).getComponent().getClassName();
    }
}
