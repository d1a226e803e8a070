/*
 * Mutable holder for six double values. Each value is read and written only through its own getter
 * and setter pair, with no validation, conversion or logic that links one field to another. A
 * newly created instance reports 0.0 for every value until its setter is called.
 */
package com.ralmetec.sdk.bean;

public class WidgetTitleBean {
    private double ceh;
    private double cew;
    private double cex;
    private double cey;
    private double xax;
    private double yax;

    public double getCeh() {
        return ceh;
    }

    public double getCew() {
        return cew;
    }

    public double getCex() {
        return cex;
    }

    public double getCey() {
        return cey;
    }

    public double getXax() {
        return xax;
    }

    public double getYax() {
        return yax;
    }

    public void setCeh(double ceh) {
        this.ceh = ceh;
    }

    public void setCew(double cew) {
        this.cew = cew;
    }

    public void setCex(double cex) {
        this.cex = cex;
    }

    public void setCey(double cey) {
        this.cey = cey;
    }

    public void setXax(double xax) {
        this.xax = xax;
    }

    public void setYax(double yax) {
        this.yax = yax;
    }
}
