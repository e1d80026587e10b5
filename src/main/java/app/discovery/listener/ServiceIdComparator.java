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
        x.d.a.i.p.a s1 = (x.d.a.i.p.a)obj1;
        x.d.a.i.p.a s2 = (x.d.a.i.p.a)obj2;
        return s1.a_4.compareTo(s2.a_4);
    }
}
