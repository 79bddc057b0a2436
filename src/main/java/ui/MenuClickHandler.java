/*
 * Click listener for the dialog on the Menu screen. Action 0 opens menu.marketUrl with a VIEW
 * intent and then dismisses the dialog. Any other action only dismisses it.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalvitia.margin.Menu;

public final class MenuClickHandler implements View.OnClickListener {
    public final Menu menu;
    public final int action;

    public MenuClickHandler(Menu menu, int action) {
        this.action = action;
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // If no app can handle the URL, startActivity throws before the dismiss.
                this.menu.startActivity(intent.setData(Uri.parse(this.menu.marketUrl)));
                this.menu.dialog.dismiss();
                break;
            default:
                this.menu.dialog.dismiss();
                break;
        }
    }
}
