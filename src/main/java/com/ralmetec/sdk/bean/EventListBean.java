/*
 * Holds the event-list switch as a data object: whether reporting is on (start), whether every
 * event passes (total), and otherwise the allowed codes. A new Data has both flags false and an
 * empty list; data stays null until it is set.
 */
package com.ralmetec.sdk.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's "eventList" switch: whether reporting is on, whether every event passes, and
 * otherwise which event codes do.
 */
public class EventListBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private boolean start;
        private boolean total;
        /**
         * Starts empty rather than null, though setEvents can still store null.
         */
        private List<String> events = new ArrayList<>();

        public boolean isStart() {
            return start;
        }

        public void setStart(boolean start) {
            this.start = start;
        }

        public boolean isTotal() {
            return total;
        }

        public void setTotal(boolean total) {
            this.total = total;
        }

        public List<String> getEvents() {
            return events;
        }

        public void setEvents(List<String> events) {
            this.events = events;
        }
    }
}
