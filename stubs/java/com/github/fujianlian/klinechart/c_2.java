// Stand-in for the K-line chart library (com.github.fujianlian.klinechart, a fork; not served):
// the chart's data adapter. Written from the callers, which hand it the whole list each time.
package com.github.fujianlian.klinechart;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    private final List<d_2> points = new ArrayList<>();
    private final List<Runnable> observers = new ArrayList<>();

    /** Sets the points the chart shows. */
    public void c(List<? extends d_2> list) {
        points.clear();
        if (list != null) {
            points.addAll(list);
        }
    }

    /** Tells the chart the data changed. */
    public void b() {
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
    }

    /** Time in ms of the point at index. */
    public long a(int index) {
        return points.get(index).a;
    }

    public int getCount() {
        return points.size();
    }

    public d_2 getItem(int index) {
        return points.get(index);
    }

    void registerObserver(Runnable observer) {
        observers.add(observer);
    }

    void unregisterObserver(Runnable observer) {
        observers.remove(observer);
    }
}
