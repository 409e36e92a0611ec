package com.dratetix.yjg.weelview;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Drops a list's repeated entries in place, first occurrences kept in order, and returns that list, so
 * the views that hold it see the change (a null list gives an empty one).
 */
public class ListUtils {

    private ListUtils() {
    }

    public static <T> List<T> removeDuplicate(List<T> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        List<T> kept = new ArrayList<>(new LinkedHashSet<>(list));
        list.clear();
        list.addAll(kept);
        return list;
    }

    public static <T> List<T> distinctList(List<T> list) {
        return removeDuplicate(list);
    }

    public static <T> List<T> filterList(List<T> list) {
        return removeDuplicate(list);
    }

    public static <T> List<T> clean(List<T> list) {
        return removeDuplicate(list);
    }

    public static <T> List<T> arrange(List<T> list) {
        return removeDuplicate(list);
    }
}
