// stand-in for the app's ad manager (ad services are not rebuilt): shows no ad.
package ads;

public class AdManager {
    public void showAd() {
    }

    public void release() {
    }
}
