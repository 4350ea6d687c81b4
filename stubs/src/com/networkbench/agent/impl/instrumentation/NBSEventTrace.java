// Stand-in for the monitoring agent (com.networkbench): click traces, which record nothing.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class NBSEventTrace {

    public static void onClickEvent(View view) {
    }
}
