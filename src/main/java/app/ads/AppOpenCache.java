package app.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenCache {

    public static AppOpenCache instance;
    public String placement = "";
    public boolean started = false;
    public String adUnitId = "";
    public AppOpenAd ad = null;
    public boolean loading = false;
    public int remaskCount = 0;
    public AdCallback callback = null;
    public long loadTime = 0L;

    public static synchronized AppOpenCache getInstance() {
        if (instance == null) {
            instance = new AppOpenCache();
        }

        return instance;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final void storeAd(AppOpenAd appOpenAd) {
        loadTime = (new Date()).getTime();

        ad = appOpenAd;
    }

    public final void refillCache() {
        if (!AdConfig.isWhitelisted()) {
            if (AdConfig.getCountry().contains("CN")) {
                Analytics.logEventParams("cnmask", new Bundle());
                return;
            }
        }

        if (ad != null) {
            if (!isExpired(ad)) {
                Analytics.logEvent("opcachemax");
                return;
            }

            ad = null;

            Analytics.logEvent("opcachetimeout");
        }

        // a load already in flight is waited on once before a new one is forced
        if (loading) {
            ++remaskCount;

            if (remaskCount < 2) {
                Analytics.logEvent("opcacheremask");
                return;
            }

            Analytics.logEvent("opresetcache");
            remaskCount = 0;
        }

        if (adUnitId.length() > 0) {
            loading = true;

            AdManager.getInstance().loadAppOpen(adUnitId);
        } else {
            Analytics.logError("opcachenull", "");
        }

    }

    public void onCacheUpdated() {

    }

    public void startCaching() {
        if (!started) {
            loading = false;
            started = true;

            loadTime = 0L;

            remaskCount = 0;

            reload();
        }
    }

    public void stopCaching() {
        started = false;
    }

    public boolean hasAd() {
        if (ad != null) {
            return true;
        }

        if (!loading) {
            Analytics.logEvent("rechcheop");

            reload();
        }

        return false;
    }

    public final boolean isExpired(AppOpenAd appOpenAd) {
        final int FOUR_HOURS = 4;

        boolean expired = false;

        if (loadTime >= 0 && appOpenAd != null) {
            if (!isWithinHours(FOUR_HOURS, loadTime)) {
                expired = true;

                Analytics.logError("optimeout", "");
            }
        }

        return expired;
    }

    public void onAdClosed() {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        reload();
                    } catch (Throwable e) {
                        Analytics.logError("sdk_err_112", e.toString());
                    }
                }
            });

            if (callback != null) {
                callback.onResult(1);
                callback = null;
            }
        } catch (Throwable e) {
            Analytics.logError("sdk_err_11", e.toString());
        }
    }

    public void onLoadFailed() {
        loading = false;
    }

    public void onAdLoaded(AppOpenAd appOpenAd) {
        loading = false;

        storeAd(appOpenAd);
    }

    public void reload() {
        loading = false;

        refillCache();
    }

    public void showAd(Activity activity, String placement, AdCallback callback) {
        this.placement = placement;
        this.callback = callback;

        if (ad != null) {
            if (isExpired(ad)) {
                ad = null;

                reload();

                if (this.callback != null) {
                    this.callback.onResult(1);
                    this.callback = null;
                }

                return;
            }

            AdManager.getInstance().showAppOpenAd(activity, ad);

            Analytics.logEvent("showopad");
            Analytics.logEvent("showopad" + placement);

            ad = null;
        } else {
            Analytics.logEvent("noopad");
            Analytics.logEvent("noopad_" + placement);

            if (this.callback != null) {
                this.callback.onResult(1);
                this.callback = null;
            }
        }
    }

    public final boolean isWithinHours(long hours, long timeCreated) {
        long dateTimeNow = (new Date()).getTime();
        long dateTimeDifference = dateTimeNow - timeCreated;
        long differenceInHours = dateTimeDifference / DateUtils.HOUR_IN_MILLIS;

        if (differenceInHours < hours) {
            return true;
        }

        return false;
    }
}
