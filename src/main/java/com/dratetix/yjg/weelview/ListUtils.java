package com.dratetix.yjg.weelview;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/** A list without its repeated entries, first occurrences kept in order (a null list gives an empty one). */
public class ListUtils {

    private ListUtils() {
    }

    public static <T> List<T> removeDuplicate(List<T> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    /** Drops the repeats from the list handed in, which is returned (its holders keep the same list). */
    public static <T> List<T> distinctList(List<T> list) {
        List<T> kept = removeDuplicate(list);
        list.clear();
        list.addAll(kept);
        return list;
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
