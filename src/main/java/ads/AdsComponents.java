/*
 * Holds one shared set of ad-related objects in INSTANCE. Its final fields are built in
 * declaration order, with instance initializer blocks placed between them to configure a field
 * right after it is created. The storage field gets a PlatformSupport subclass chosen by the
 * running Android API level. scaleConfig starts disabled at scale 1.0, idleTimer starts with f at
 * 0, and mediaState starts inactive with its owner, target, source and current references null.
 * Other code reads the fields directly.
 */
package ads;

import android.os.Build;

import com.google.android.gms.internal.ads.A0_2;
import com.google.android.gms.internal.ads.Ee;
import com.google.android.gms.internal.ads.Pd;
import com.google.android.gms.internal.ads.Qj;
import com.google.android.gms.internal.ads.hc;
import com.google.android.gms.internal.ads.kq;
import com.google.android.gms.internal.ads.q6;
import com.google.android.gms.internal.ads.q_2;
import com.google.android.gms.internal.ads.sd;
import com.google.android.gms.internal.ads.vd;
import com.google.android.gms.internal.ads.ya;

import click.ClickHandler;

import compat.PlatformSupport24;
import compat.PlatformSupport26;
import compat.PlatformSupport28;
import compat.PlatformSupport30;
import compat.Pool;
import compat.ScaleConfig;

import config.RequestConfig;

import holder.BundleHolder;

import media.MediaState;

import session.Session;

import util.PlatformSupport;
import util.Registry;

public final class AdsComponents {
    public static final AdsComponents INSTANCE = new AdsComponents();

    public final RequestConfig requestConfig = new RequestConfig(29);
    public final PlatformSupport timer = new PlatformSupport();
    public final Pool pool = new Pool();
    public final ya cache = new ya(20);
    public final PlatformSupport storage;

    {
        int sdkVersion = Build.VERSION.SDK_INT;

        // The checks run from the highest threshold down and the first match wins. On API 29 the
        // test for 30 fails and 28 passes, giving PlatformSupport28. Below 24 the plain
        // PlatformSupport is used.
        PlatformSupport storage = sdkVersion >= 30 ? new PlatformSupport30()   // API 30+ (Android 11+)
                : sdkVersion >= 28 ? new PlatformSupport28()           // API 28+ (Android 9+)
                : sdkVersion >= 26 ? new PlatformSupport26()           // API 26+ (Android 8.0+)
                : sdkVersion >= 24 ? new PlatformSupport24()           // API 24+ (Android 7.0+)
                : new PlatformSupport();

        this.storage = storage;
    }

    public final androidx.savedstate.b_2 stateRegistry = new androidx.savedstate.b_2(1);
    public final Pd logger = new Pd();
    public final ScaleConfig scaleConfig;

    {
        // Initializer blocks and field initialisers run in the order they appear, so scaleConfig
        // is set after storage and before executor.
        ScaleConfig scaleConfig = new ScaleConfig();
        scaleConfig.enabled = false;
        scaleConfig.scale = 1.0f;
        this.scaleConfig = scaleConfig;
    }

    public final q6 executor = new q6(0);
    public final ClickHandler clickHandler = ClickHandler.INSTANCE;
    public final A0_2 idleTimer;

    {
        A0_2 idleTimer = new A0_2();
        idleTimer.f = 0L;
        this.idleTimer = idleTimer;
    }

    public final q_2 queue = new q_2(24);
    public final Session session = new Session(1);
    public final kq networkClient = new kq(14);
    public final ya eventBus = new ya(13);
    public final sd parser = new sd(4);
    public final MediaState mediaState = new MediaState();

    {
        // This block reads mediaState, which is assigned by the declaration just above it, so it
        // must stay below that declaration.
        mediaState.current = null;
        mediaState.active = false;
        mediaState.owner = null;
        mediaState.target = null;
        mediaState.source = null;
    }

    public final hc dispatcher = new hc();
    public final PlatformSupport reporter = new PlatformSupport();
    public final ya scheduler = new ya(5);
    public final Registry registry = new Registry();
    public final Qj metrics = new Qj(17, (byte) 0);
    public final vd tracker = new vd();
    public final BundleHolder bundleHolder = new BundleHolder();
    public final Ee launcher = new Ee();
    public final ya monitor = new ya(15);

    /**
     * The constructor is public, so instances other than INSTANCE can be built, and each one
     * creates its own separate set of fields.
     */
    public AdsComponents() {
    }
}
