package ctrip.business.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ctrip.android.bus.BusObject;

/**
 * Stand-in for the host login module's bus object. login/selectCountryCode (a request model and a
 * CtripLoginManager.CountryCodeSelCallBack) opens the module's country picker; there is no such
 * screen here: the country the user will pick is the one the start (or a test) sets with
 * {@link #setPickedCountry}. The pick answers onItemClick on the main looper; while none is set
 * the picker is closed and nothing answers, as when the user leaves it.
 */
public class LoginBusObject extends BusObject {
    private static GetCountryCode.CountryCodeInfoModel pickedCountry;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LoginBusObject() {
        super("login");
    }

    /**
     * The country the user will pick (its code and name), or a null code to have the picker left.
     */
    public static synchronized void setPickedCountry(String country, String cn) {
        if (country == null) {
            pickedCountry = null;
            return;
        }
        pickedCountry = new GetCountryCode.CountryCodeInfoModel();
        pickedCountry.country = country;
        pickedCountry.cn = cn == null ? "" : cn;
    }

    @Override
    public Object doDataJob(Context context, String bizName, Object... params) {
        if ("login/selectCountryCode".equals(bizName) && params.length > 1
                && params[1] instanceof CtripLoginManager.CountryCodeSelCallBack) {
            final CtripLoginManager.CountryCodeSelCallBack callBack = (CtripLoginManager.CountryCodeSelCallBack) params[1];
            final GetCountryCode.CountryCodeInfoModel picked;
            synchronized (LoginBusObject.class) {
                picked = pickedCountry;
            }
            if (picked != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onItemClick(picked);
                    }
                });
            }
        }
        return null;
    }

    @Override
    public void doAsyncDataJob(Context context, String bizName, AsyncCallResultListener listener, Object... params) {
    }

    @Override
    public Object doURLJob(Context context, String url) {
        return null;
    }

    @Override
    public void doAsyncURLJob(Context context, String url, AsyncCallResultListener listener) {
    }
}
