/*
 * Click listener for an Option screen. Action 0 leaves for Menu and finishes the Option activity.
 * Any other action dismisses option.dialog and then calls updateNavigationVisibility.
 */
package ui;

import android.content.Intent;
import android.view.View;

import com.jalvitia.margin.Menu;
import com.jalvitia.margin.Option;

public final class OptionClickHandler implements View.OnClickListener {
    public final Option option;
    public final int action;

    public OptionClickHandler(Option option, int action) {
        this.action = action;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (action) {
            case 0:
                intent = new Intent(option, Menu.class);
                // With CLEAR_TOP and SINGLE_TOP, a Menu already in the task is reused and the
                // activities above it are cleared, instead of a new Menu being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.option.startActivity(intent);
                this.option.finish();
                break;

            default:
                this.option.dialog.dismiss();
                this.option.updateNavigationVisibility();
                break;
        }
    }
}
