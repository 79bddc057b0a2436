/*
 * Implements the SDK's single completion callback, so screens can pass it to initialization.
 */
package ui;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The screens' ads SDK init listener: nothing is done on completion.
 */
public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete() {
    }
}
