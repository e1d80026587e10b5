package app.discovery.listener;

import java.util.Comparator;

/**
 * Компаратор для сортировки элементов сервиса перед выводом в журнал
 */
public final class ServiceIdComparator implements Comparator
{
    public static final ServiceIdComparator INSTANCE = new ServiceIdComparator();

    @Override
    public final int compare(Object obj1, Object obj2)
    {
        org.fourthline.cling.model.meta.Action s1 = (org.fourthline.cling.model.meta.Action)obj1;
        org.fourthline.cling.model.meta.Action s2 = (org.fourthline.cling.model.meta.Action)obj2;
        return s1.getName().compareTo(s2.getName());
    }
}
