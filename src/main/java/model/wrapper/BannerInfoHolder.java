/*
 * Mutable holder that carries a single TargetInformationBanner through a public field.
 */
package model.wrapper;

import brameno.library.network.model.TargetInformationBanner;

public class BannerInfoHolder {
    public TargetInformationBanner banner;

    public BannerInfoHolder(TargetInformationBanner banner) {
        this.banner = banner;
    }
}
