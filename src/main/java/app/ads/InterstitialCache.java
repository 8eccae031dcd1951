package app.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Date;

public class InterstitialCache {

    public static InterstitialCache instance;
    public String placement = "";
    public boolean started = false;
    public String adUnitId = "";
    public InterstitialAd ad = null;
    public boolean loading = false;
    public int remaskCount = 0;
    public AdCallback callback = null;
    public long loadTime = 0L;

    public static synchronized InterstitialCache getInstance() {
        if (instance == null) {
            instance = new InterstitialCache();
        }

        return instance;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final void storeAd(InterstitialAd interstitialAd) {
        loadTime = (new Date()).getTime();

        ad = interstitialAd;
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
                Analytics.logEvent("intcachemax");
                return;
            }

            ad = null;

            Analytics.logEvent("intcachetimeout");
        }

        // a load already in flight is waited on once before a new one is forced
        if (loading) {
            ++remaskCount;

            if (remaskCount < 2) {
                Analytics.logEvent("intcacheremask");
                return;
            }

            Analytics.logEvent("intresetcache");
            remaskCount = 0;
        }

        if (adUnitId.length() > 0) {
            loading = true;

            AdManager.getInstance().loadInterstitial(adUnitId);

        } else {
            Analytics.logError("intcachenull", "");
        }

    }

    public void onCacheUpdated() {

    }

    public void startCaching() {
        if (!started) {
            loading = false;
            started = true;
            remaskCount = 0;

            loadTime = 0L;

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
            Analytics.logEvent("rechcheint");

            reload();
        }

        return false;
    }

    public final boolean isExpired(InterstitialAd interstitialAd) {
        final int ONE_HOUR = 1;

        boolean expired = false;

        if (loadTime > 0 && interstitialAd != null) {
            if (!isWithinHours(ONE_HOUR, loadTime)) {
                expired = true;

                Analytics.logError("inttimeout", "");
            }
        }

        return expired;
    }

    public void onAdClosed() {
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
    }

    public void onLoadFailed() {
        loading = false;
    }

    public void onAdLoaded(InterstitialAd interstitialAd) {
        loading = false;

        storeAd(interstitialAd);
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
                    this.callback.onResult(2);
                    this.callback = null;
                }

                return;
            }

            AdManager.getInstance().showInterstitial(activity, ad);

            Analytics.logEvent("showintad");
            Analytics.logEvent("showintad" + this.placement);

            ad = null;
        } else {
            if (callback != null) {
                callback.onResult(2);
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
