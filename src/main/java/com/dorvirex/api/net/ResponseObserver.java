/*
 * LiveData observer that splits each ResponseResource into success or error callbacks for
 * subclasses. LOADING results reach neither callback.
 */
package com.dorvirex.api.net;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.dorvirex.data.event.LoginStatusEvent;
import com.dorvirex.data.store.UserSession;

import org.greenrobot.eventbus.EventBus;

public abstract class ResponseObserver<T> implements Observer<ResponseResource<T>> {

    public abstract void error(int code, @NonNull String message);

    public abstract void success(@NonNull T data);

    @Override
    public void onChanged(ResponseResource<T> responseResource) {
        switch (responseResource.status) {
            case SUCCESS:
                success(responseResource.data);
                break;
            case ERROR:
                error(responseResource.code, responseResource.message);
                break;
        }
    }


    /**
     * For code 279, logs the user session out and posts a LoginStatusEvent. For every code it then
     * still passes the response to success, so success must check the wrapped code itself.
     */
    public void codeGlobalHandler(int code, @NonNull T responseResource) {
        if (code == 279) {
            UserSession.Companion.getInstance().logout();
            EventBus.getDefault().post(new LoginStatusEvent());
        }

        success(responseResource);
    }
}
