package com.elsavia.sdk.lib_app.eventbus;

import com.elsavia.sdk.lib_app.eventbus.bean.RefreshDurationBean;

import java.util.List;

/**
 * EventBus event: the recordings whose durations were repaired, so lists can show them anew.
 */
public class EventRefreshDuration {
    private final List<RefreshDurationBean> refreshDurationList;

    public EventRefreshDuration(List<RefreshDurationBean> refreshDurationList) {
        this.refreshDurationList = refreshDurationList;
    }

    public List<RefreshDurationBean> getRefreshDurationList() {
        return refreshDurationList;
    }
}
