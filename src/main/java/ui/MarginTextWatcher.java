/*
 * Runs the live calculations of a MarginActivity's three inputs, or refreshes a SearchView,
 * depending on the action code. Case 0 clears the second and third inputs and shows a tenth of the
 * first input in labelText. Cases 1 and 2 derive amountText plus either the third or the second
 * input from the first input and the other one. They use pendingFlag so that the setText calls
 * they make do not run the calculation again. The default case updates the SearchView's stored
 * query and its buttons.
 */
package ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.jalvitia.margin.MarginActivity;
import com.jalvitia.margin.R;

/**
 * Action selects the behaviour. For 0 to 2, target must be a MarginActivity; for any other value it
 * must be a SearchView, or the cast throws.
 */
public final class MarginTextWatcher implements TextWatcher {
    public final KeyEvent.Callback target;
    public final int action;

    public MarginTextWatcher(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * Both afterTextChanged and beforeTextChanged are empty. All the work is done in
     * onTextChanged, which ignores its position arguments.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (action) {
            case 0:
                MarginActivity activity = (MarginActivity) target;
                // Raising pendingFlag around the two clears means any case 1 or case 2 watcher
                // fired by them returns at once, so those fields are not refilled.
                activity.pendingFlag = Boolean.TRUE;
                activity.inputSecond.setText("");
                activity.inputThird.setText("");
                activity.amountText.setText("0" + activity.getResources().getString(R.string.banner_top));
                activity.pendingFlag = Boolean.FALSE;
                if (activity.inputFirst.length() > 0) {
                    // Integer.parseInt throws NumberFormatException for text that is not a whole
                    // number or is beyond int range. Example: 1234 gives a label of 123, because
                    // integer division drops the remainder.
                    int price = Integer.parseInt(activity.inputFirst.getText().toString());
                    activity.labelText.setText(Integer.toString(price / 10) + activity.getResources().getString(R.string.banner_top));
                } else {
                    activity.labelText.setText("");
                }
                break;
            case 1:
                activity = (MarginActivity) target;
                // pendingFlag stops the fields' own setText calls from re-entering this watcher
                if (!activity.pendingFlag) {
                    activity.pendingFlag = Boolean.TRUE;
                    // Both the first and second inputs must be non-empty. Otherwise the third
                    // input is cleared and the amount shows 0.
                    if (activity.inputFirst.length() != 0 && activity.inputSecond.length() != 0) {
                        int price = Integer.parseInt(activity.inputFirst.getText().toString());
                        int profit = Integer.parseInt(activity.inputSecond.getText().toString());
                        // A margin is computed only when the first value is strictly larger than
                        // the second. An equal or larger second value gives a rate of 0 and an
                        // amount of 0.
                        if (price > profit) {
                            int amount = price - profit;
                            activity.amountText.setText(Integer.toString(amount) + activity.getResources().getString(R.string.banner_top));
                            // Example: 200 and 150 give an amount of 50 and a rate of 5000/200 =
                            // 25. The division truncates, so 199 and 150 give 4900/199 = 24.
                            int rate = amount * 100 / price;
                            activity.inputThird.setText(Integer.toString(rate));
                        } else {
                            activity.inputThird.setText("0");
                            activity.amountText.setText("0" + activity.getResources().getString(R.string.banner_top));
                        }
                    } else {
                        activity.inputThird.setText("");
                        activity.amountText.setText("0" + activity.getResources().getString(R.string.banner_top));
                    }
                    activity.pendingFlag = Boolean.FALSE;
                }
                break;
            case 2:
                activity = (MarginActivity) target;
                if (!activity.pendingFlag) {
                    activity.pendingFlag = Boolean.TRUE;
                    if (activity.inputFirst.length() != 0 && activity.inputThird.length() != 0) {
                        int price = Integer.parseInt(activity.inputFirst.getText().toString());
                        int rate = Integer.parseInt(activity.inputThird.getText().toString());
                        // A rate above 100 caps the result: the second input becomes 0 and the
                        // amount becomes the full first value, instead of a negative second value
                        // being written.
                        if (rate > 100) {
                            activity.inputSecond.setText("0");
                            activity.amountText.setText(Integer.toString(price) + activity.getResources().getString(R.string.banner_top));
                        } else {
                            // Example: 200 at rate 25 gives an amount of 50 and a second value of
                            // 150. 199 at rate 25 gives 4975/100 = 49, and 199 - 49 = 150.
                            int amount = price * rate / 100;
                            int profit = price - amount;
                            activity.inputSecond.setText(Integer.toString(profit));
                            activity.amountText.setText(Integer.toString(amount) + activity.getResources().getString(R.string.banner_top));
                        }
                    } else {
                        activity.inputSecond.setText("");
                        activity.amountText.setText("0" + activity.getResources().getString(R.string.banner_top));
                    }
                    activity.pendingFlag = Boolean.FALSE;
                }
                break;
            default:
                // Unlike cases 0 to 2, this branch has no pendingFlag guard and does its work on
                // every call.
                SearchView searchView = (SearchView) target;
                boolean bool;
                // The query text is copied into mUserQuery before any visibility is decided.
                searchView.mUserQuery = searchView.mSearchSrcTextView.getText();
                if (TextUtils.isEmpty(searchView.mUserQuery))
                    bool = true;
                else
                    bool = false;
                // updateSubmitButton receives true only when the query is non-empty.
                searchView.updateSubmitButton(!bool);
                // The voice button shows only when it is enabled, the view is not iconified and
                // the query is empty. The go button is hidden only in that same case.
                if (searchView.mVoiceButtonEnabled && !searchView.mIconified && bool) {
                    searchView.mGoButton.setVisibility(View.GONE);
                    bool = true;
                } else {
                    bool = false;
                }
                if (bool)
                    searchView.mVoiceButton.setVisibility(View.VISIBLE);
                else
                    searchView.mVoiceButton.setVisibility(View.GONE);
                // The close button and submit area are refreshed last, so they see the new
                // mUserQuery and button states.
                searchView.updateCloseButton();
                searchView.updateSubmitArea();
                break;
        }
    }
}
