package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalvitia.margin.PercentActivity;

public final class PercentClickHandler implements View.OnClickListener {
    public final PercentActivity activity;
    public final int action;

    public PercentClickHandler(PercentActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 opens activity.url with a VIEW intent and then dismisses the dialog. Any
        // other action only dismisses it.
        switch (action) {
            case 0:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                activity.startActivity(intent.setData(Uri.parse(activity.url)));
                activity.dialog.dismiss();
                break;

            default:
                activity.dialog.dismiss();
                break;
        }
    }
}
