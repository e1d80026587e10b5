/*
 * Sorts Cling service actions by name before they are logged; the comparator holds no state, so
 * the single INSTANCE is shared.
 */
package app.discovery.listener;

import java.util.Comparator;

/**
 * Компаратор для сортировки элементов сервиса перед выводом в журнал
 */
public final class ActionNameComparator implements Comparator
{
    public static final ActionNameComparator INSTANCE = new ActionNameComparator();

    @Override
    public final int compare(Object first, Object second)
    {
        // Both arguments must be Action objects or the cast throws, and String.compareTo makes the
        // order case-sensitive.
        org.fourthline.cling.model.meta.Action firstAction = (org.fourthline.cling.model.meta.Action)first;
        org.fourthline.cling.model.meta.Action secondAction = (org.fourthline.cling.model.meta.Action)second;
        return firstAction.getName().compareTo(secondAction.getName());
    }
}
