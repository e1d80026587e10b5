/*
 * Plain data holder for one tab: its title, plus the drawable resource ids shown when the tab is
 * selected and when it is not.
 */
package app.ui.tabs;

/**
 * Tab information data class.
 */
public class TabInfo {

    public String title;
    public int selectedIconRes;
    public int unselectedIconRes;

    public TabInfo(String title, int iconIndex, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIconRes = selectedIcon;
        this.unselectedIconRes = unselectedIcon;
    }
}
