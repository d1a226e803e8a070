// Stand-in for the closed JPush push SDK (cn.jpush.android.data.JPushCollectControl): which device
// identifiers the SDK may read.
package cn.jpush.android.data;

public class JPushCollectControl {
    private boolean imei = true;
    private boolean mac = true;
    private boolean imsi = true;
    private boolean ssid = true;
    private boolean bssid = true;
    private boolean wifi = true;
    private boolean cell = true;

    public static class Builder {
        private final JPushCollectControl control = new JPushCollectControl();

        public Builder imei(boolean v) {
            control.imei = v;
            return this;
        }

        public Builder mac(boolean v) {
            control.mac = v;
            return this;
        }

        public Builder imsi(boolean v) {
            control.imsi = v;
            return this;
        }

        public Builder ssid(boolean v) {
            control.ssid = v;
            return this;
        }

        public Builder bssid(boolean v) {
            control.bssid = v;
            return this;
        }

        public Builder wifi(boolean v) {
            control.wifi = v;
            return this;
        }

        public Builder cell(boolean v) {
            control.cell = v;
            return this;
        }

        public JPushCollectControl build() {
            return control;
        }
    }
}
