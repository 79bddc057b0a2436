/*
 * One Runnable class covers seven posted UI updates. The int action picks a switch branch, and
 * target is cast to the type that branch expects, so action and target must match. The keyboard
 * branches reach the calculator through the listener's activity field. The hide branches set two
 * views GONE directly, while the restore branches call the activity's own visibility method, which
 * decides what to show. An action outside 18 to 24 matches no case and does nothing.
 */
package tasks;

import android.view.View;

import com.jalvitia.margin.DiscountActivity;
import com.jalvitia.margin.MarginActivity;
import com.jalvitia.margin.Option;
import com.jalvitia.margin.PercentActivity;

import ui.DiscountKeyboardListener;
import ui.MarginKeyboardListener;
import ui.PercentKeyboardListener;

/**
 * Action selects the work: 18, 20 and 23 hide the option button and bottom row of the keyboard
 * listener's screen (Discount, Margin, Percent) while the keyboard shows; 19, 21 and 24 work their
 * visibility out again once it hides; 22 refreshes Option's navigation row.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int action;

    public DispatchRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 18:
                DiscountActivity discount = ((DiscountKeyboardListener) target).activity;
                // Both views go GONE together. The matching restore case calls
                // updateNavigationVisibility instead of setting VISIBLE, because the activity may
                // keep the row hidden, as it does when a permanent menu key is present.
                discount.optionButton.setVisibility(View.GONE);
                discount.optionLayout.setVisibility(View.GONE);
                break;
            case 19:
                ((DiscountKeyboardListener) target).activity.updateNavigationVisibility();
                break;
            case 20:
                MarginActivity margin = ((MarginKeyboardListener) target).activity;
                margin.buttonOptions.setVisibility(View.GONE);
                margin.bottomBar.setVisibility(View.GONE);
                break;
            case 21:
                ((MarginKeyboardListener) target).activity.updateBarVisibility();
                break;
            case 22:
                ((Option) target).updateNavigationVisibility();
                break;
            case 23:
                PercentActivity percent = ((PercentKeyboardListener) target).activity;
                percent.optionsButton.setVisibility(View.GONE);
                percent.navLayout.setVisibility(View.GONE);
                break;
            case 24:
                ((PercentKeyboardListener) target).activity.updateNavigationVisibility();
                break;
        }
    }
}
