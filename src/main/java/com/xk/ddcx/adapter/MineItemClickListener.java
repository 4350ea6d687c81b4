/*
 * Forwards a click on a MineAdapter row to performClickToEvent, using the position captured when
 * the listener was made.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MineItemClickListener implements View.OnClickListener {
    final MineAdapter adapter;

    /**
     * Fixed at construction, so a row bound to a new position needs a new listener.
     */
    final int position;

    MineItemClickListener(MineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        adapter.performClickToEvent(position);
    }
}
