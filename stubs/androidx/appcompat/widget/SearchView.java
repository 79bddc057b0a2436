// Stand-in for androidx appcompat's SearchView, which is not served here: a query field and the
// two buttons whose visibility follows the query; the real widget's other refreshes do nothing.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SearchView extends LinearLayout {
    /** The query last seen. */
    public CharSequence d0;
    /** The query field. */
    public TextView u;
    public boolean c0;
    public boolean S;
    public View z;
    public View B;

    public SearchView(Context context) {
        super(context);
        u = new EditText(context);
        z = new View(context);
        B = new View(context);
        addView(u);
        addView(z);
        addView(B);
    }

    /** Refreshes the submit area for a query that is there or not. */
    public void w(boolean hasQuery) {
    }

    public void s() {
    }

    public void v() {
    }
}
