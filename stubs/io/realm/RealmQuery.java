// Stand-in for the Realm library, which no registry here serves: a filter over a realm's objects.
package io.realm;

import java.util.Comparator;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final RealmResults<E> matches;

    RealmQuery(RealmResults<E> matches) {
        this.matches = matches;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        matches.removeIf(object -> !Objects.equals(RealmStore.fieldValue(object, fieldName), value));
        return this;
    }

    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }

    /**
     * Gives the list taken when where() ran, which later writes don't change, unlike Realm's live
     * results.
     */
    public RealmResults<E> findAll() {
        return matches;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> findAllSorted(String fieldName, Sort sort) {
        Comparator<E> order = Comparator.comparing(object -> (Comparable) RealmStore.fieldValue(object, fieldName));
        matches.sort(sort == Sort.ASCENDING ? order : order.reversed());
        return matches;
    }
}
