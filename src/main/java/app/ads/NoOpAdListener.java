package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Initialization listener of the mobile ads SDK that ignores the reported status.
 */
public final class NoOpAdListener implements OnInitializationCompleteListener {
    /**
     * Stateless, so one shared instance serves every registration.
     */
    public static final NoOpAdListener INSTANCE = new NoOpAdListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {

    }
}
