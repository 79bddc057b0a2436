/*
 * Shows a message in a translucent, title-less dialog whose window dims what lies behind it to
 * 0.8. The text and both click listeners are fixed in the constructor and wired in onCreate, once
 * the layout exists. With both listeners, each button gets its own. With only the positive
 * listener, only that button gets it. With no positive listener, neither button is given a
 * listener here.
 */
package ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jalvitia.margin.R;

public final class MessageDialog extends Dialog {
    public final String message;
    public final View.OnClickListener positiveListener;
    public final View.OnClickListener negativeListener;
    public TextView messageView;
    public Button positiveButton;
    public Button negativeButton;

    public MessageDialog(Context context, String message, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.message = message;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.8F;
        getWindow().setAttributes(layoutParams);
        setContentView(R.layout.dialog_message);
        // These lookups must come after setContentView, which inflates dialog_message. Before that
        // call they would find no views.
        this.messageView = (TextView) findViewById(R.id.dialog_message_text);
        this.positiveButton = (Button) findViewById(R.id.dialog_ok);
        this.negativeButton = (Button) findViewById(R.id.dialog_cancel);
        this.messageView.setText(this.message);
        View.OnClickListener positive = this.positiveListener;
        View.OnClickListener negative = this.negativeListener;
        // Returning here keeps the single-listener branch below from running again when both
        // listeners are present.
        if (positive != null && negative != null) {
            this.positiveButton.setOnClickListener(positive);
            this.negativeButton.setOnClickListener(negative);
            return;
        }
        if (positive != null && negative == null)
            this.positiveButton.setOnClickListener(positive);
    }
}
