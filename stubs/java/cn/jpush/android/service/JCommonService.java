// Stand-in for the closed JPush/JCore push SDK (cn.jpush.android.service.JCommonService): the
// SDK's bound service, which does nothing here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
