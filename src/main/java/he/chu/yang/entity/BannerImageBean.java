/*
 * Pairs a banner image resource id with an optional category label and the activity class to open
 * when that slide is tapped.
 */
package he.chu.yang.entity;

public class BannerImageBean {
    private int bannerRes;

    private Class<?> bannerActivity;

    private String pathType;

    public BannerImageBean(int bannerRes, String pathType, Class<?> bannerActivity) {
        this.bannerRes = bannerRes;
        this.pathType = pathType;
        this.bannerActivity = bannerActivity;
    }

    /**
     * Leaves pathType and bannerActivity null, so click handling that reads them gets null for
     * beans built this way.
     */
    public BannerImageBean(int bannerRes) {
        this.bannerRes = bannerRes;
    }

    /**
     * Returns the image resource id, boxed; HomeFragment hands it to Glide's load as a drawable
     * resource.
     */
    public Integer getXBannerUrl() {
        return bannerRes;
    }

    public Class<?> getBannerActivity() {
        return bannerActivity;
    }

    public void setBannerActivity(Class<?> bannerActivity) {
        this.bannerActivity = bannerActivity;
    }

    public String getPathType() {
        return pathType;
    }

    public void setPathType(String pathType) {
        this.pathType = pathType;
    }

}
