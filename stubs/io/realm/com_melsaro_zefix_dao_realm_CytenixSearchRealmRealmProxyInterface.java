// Stand-in for the io.realm.*RealmProxyInterface that the Realm annotation processor generates for com.melsaro.zefix.dao.realm.CytenixSearchRealm: its field accessors.
package io.realm;

public interface com_melsaro_zefix_dao_realm_CytenixSearchRealmRealmProxyInterface {
    String realmGet$content();
    String realmGet$country();
    String realmGet$dateCreated();
    String realmGet$dateModified();
    boolean realmGet$favorite();
    String realmGet$featuredImages();
    String realmGet$genres();
    String realmGet$id();
    long realmGet$lastPosition();
    long realmGet$order();
    String realmGet$posterImages();
    String realmGet$quality();
    String realmGet$rating();
    long realmGet$recent();
    String realmGet$runtime();
    String realmGet$title();
    String realmGet$views();
    String realmGet$votes();
    int realmGet$year();
    void realmSet$content(String str);
    void realmSet$country(String str);
    void realmSet$dateCreated(String str);
    void realmSet$dateModified(String str);
    void realmSet$favorite(boolean favorite);
    void realmSet$featuredImages(String str);
    void realmSet$genres(String str);
    void realmSet$id(String str);
    void realmSet$lastPosition(long lastPosition);
    void realmSet$order(long order);
    void realmSet$posterImages(String str);
    void realmSet$quality(String str);
    void realmSet$rating(String str);
    void realmSet$recent(long recent);
    void realmSet$runtime(String str);
    void realmSet$title(String str);
    void realmSet$views(String str);
    void realmSet$votes(String str);
    void realmSet$year(int year);
}
