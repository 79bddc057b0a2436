/*
 * Base for the app's screens, giving them a check that a field parses as a BigDecimal before they
 * calculate.
 */
package base;

import android.app.Activity;
import android.widget.EditText;

import java.math.BigDecimal;

/**
 * Common base of the app's screens.
 */
public class BaseActivity extends Activity {
    /** Whether the field's text reads as a number; "", "." and "1,5" do not. */
    protected static boolean isNumber(EditText input) {
        try {
            // Parsed only as a test; the value itself is thrown away.
            new BigDecimal(input.getText().toString());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
