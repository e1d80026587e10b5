/*
 * Declares an ad click flow whose two open steps report whether they started an activity.
 */
package app.click;

/**
 * 通用点击处理
 */
public interface ClickHandler {

    void handleClick();

    boolean openDeepLink();

    boolean openMarket();
}
