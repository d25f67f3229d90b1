// Stand-in for the crash-reporting service's starter, a service that can't be had here: it keeps
// the kits it is given and sends nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {
    public final List<Object> kits;

    private Fabric(Object[] kits) {
        this.kits = Arrays.asList(kits);
    }

    public static Fabric with(Context context, Object... kits) {
        return new Fabric(kits);
    }
}
