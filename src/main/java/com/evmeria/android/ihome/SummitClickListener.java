/*
 * On submit, counts the app tiles on every loaded page, notifies the change listener if one is
 * set, and dispatches CONFIGAPPWALL_RETURN with the count as appNumber. For example, grids whose
 * adapters report 5, 2 and 2 items give 3 + 0 + 0 = 3 apps.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.view.DragGridView;

import java.util.Iterator;

final class SummitClickListener implements View.OnClickListener {
	final ConfigAppWallFragment fragment;

	SummitClickListener(ConfigAppWallFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		int appCount = 0;
		if(this.fragment.grids != null) {
			Iterator iterator = this.fragment.grids.iterator();
			while(iterator.hasNext()) {
				DragGridView grid = (DragGridView)iterator.next();
				if(grid.getAdapter() != null) {
					// the add and delete tiles are not counted
					appCount += grid.getAdapter().getCount() - 2;
				}
			}
		}

		if(this.fragment.listener != null) {
			this.fragment.listener.notifyReload();
		}

		EventMessage event = new EventMessage();
		event.type = EventType.CONFIGAPPWALL_RETURN;
		event.put("appNumber", appCount);
		EventBus.getInstance().dispatch(event);
	}
}
