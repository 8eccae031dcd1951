package app.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Date;

public class NativeCache {

    public static NativeCache instance;
    public String placement = "";
    public boolean started = false;
    public String adUnitId = "";
    public NativeAd ad = null;
    public boolean loading = false;
    public int remaskCount = 0;
    public long loadTime = 0L;

    public static synchronized NativeCache getInstance() {
        if (instance == null) {
            instance = new NativeCache();
        }

        return instance;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final void storeAd(NativeAd nativeAd) {
        loadTime = (new Date()).getTime();

        ad = nativeAd;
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
                Analytics.logEvent("nacachemax");
                return;
            }

            ad = null;

            Analytics.logEvent("nacachetimeout");
        }

        // a load already in flight is waited on once before a new one is forced
        if (loading) {
            ++remaskCount;

            if (remaskCount < 2) {
                Analytics.logEvent("nacacheremask");
                return;
            }

            Analytics.logEvent("naresetcache");
            remaskCount = 0;
        }

        if (adUnitId.length() > 0) {
            loading = true;

            AdManager.getInstance().loadNative(adUnitId);
        } else {
            Analytics.logError("nacachenull", "");
        }

    }

    public void onCacheUpdated() {

    }

    public void startCaching() {
        if (!started) {
            started = true;

            loading = false;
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
            Analytics.logEvent("rechchena");

            reload();
        }

        return false;
    }

    public final boolean isExpired(NativeAd nativeAd) {
        final int ONE_HOUR = 1;

        boolean expired = false;

        if (loadTime > 0 && nativeAd != null) {
            if (!isWithinHours(ONE_HOUR, loadTime)) {
                expired = true;

                Analytics.logError("natimeout", "");
            }
        }

        return expired;
    }

    public void reloadAfterClose() {
        reload();
    }

    public void onLoadFailed() {
        loading = false;
    }

    public void onAdLoaded(NativeAd nativeAd) {
        loading = false;

        storeAd(nativeAd);
    }

    public void reload() {
        loading = false;

        refillCache();
    }

    public void showAd(String placement, Activity activity, FrameLayout parent) {
        this.placement = placement;

        if (hasAd()) {
            if (isExpired(ad)) {
                ad = null;
                reload();

                return;
            }

            AdManager.getInstance().showNativeAd(1, activity, ad, parent);

            Analytics.logEvent("shownaad");
            Analytics.logEvent("shownaad" + this.placement);

            ad = null;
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
