package app.ads;

import com.google.android.gms.ads.rewarded.RewardedAd;

public class RewardedCache {

    public static RewardedCache instance;
    public String placement = "";
    public boolean started = false;
    public String adUnitId = "";
    public RewardedAd ad = null;
    public boolean loading = false;
    public int remaskCount = 0;
    public AdCallback callback = null;
    public long loadTime = 0L;

    public static synchronized RewardedCache getInstance() {
        if (instance == null) {
            instance = new RewardedCache();
        }

        return instance;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void onCacheUpdated() {

    }

}
