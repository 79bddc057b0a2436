/*
 * Click listener for a MarginActivity dialog. Action 0 opens activity.marketUrl with a VIEW intent
 * and then dismisses the dialog. Any other action only dismisses it.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalvitia.margin.MarginActivity;

public final class MarginClickHandler implements View.OnClickListener {
    public final MarginActivity activity;
    public final int action;

    public MarginClickHandler(MarginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // If no app can handle the URL, startActivity throws and the dismiss below is not
                // reached.
                activity.startActivity(intent.setData(Uri.parse(activity.marketUrl)));
                activity.dialog.dismiss();
                break;
            default:
                activity.dialog.dismiss();
                break;
        }
    }
}
