/*
 * Click listener for a DiscountActivity, with its behaviour fixed by the action code given at
 * construction.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalvitia.margin.DiscountActivity;

public final class DiscountClickHandler implements View.OnClickListener {
    public final DiscountActivity activity;
    public final int action;

    public DiscountClickHandler(DiscountActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 opens activity.shareUrl with a VIEW intent and then dismisses shareDialog. Any
        // other value only dismisses the dialog.
        switch (action) {
            case 0:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                activity.startActivity(intent.setData(Uri.parse(activity.shareUrl)));
                activity.shareDialog.dismiss();
                break;

            default:
                activity.shareDialog.dismiss();
                break;
        }
    }
}
