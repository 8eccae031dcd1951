package app.ads;

import com.google.android.gms.ads.AdView;

public class BannerCache {

    public static BannerCache instance;
    public String placement = "";
    public boolean started = false;
    public String adUnitId = "";
    public AdView adView = null;

    public static synchronized BannerCache getInstance() {
        if (instance == null) {
            instance = new BannerCache();
        }

        return instance;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void startOnce() {
        if (!started) {
            started = true;
        }
    }
}
