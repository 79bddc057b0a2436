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
    public CharSequence mUserQuery;
    /** The query field. */
    public TextView mSearchSrcTextView;
    public boolean mVoiceButtonEnabled;
    public boolean mIconified;
    public View mGoButton;
    public View mVoiceButton;

    public SearchView(Context context) {
        super(context);
        mSearchSrcTextView = new EditText(context);
        mGoButton = new View(context);
        mVoiceButton = new View(context);
        addView(mSearchSrcTextView);
        addView(mGoButton);
        addView(mVoiceButton);
    }

    /** Refreshes the submit button for a query that is there or not. */
    public void updateSubmitButton(boolean hasText) {
    }

    /**
     * Does nothing here, like updateSubmitArea below; in androidx they show or hide the close
     * button and the submit area from the query and the iconified state.
     */
    public void updateCloseButton() {
    }

    public void updateSubmitArea() {
    }
}
