// Stand-in for the Realm library, which no registry here serves: a handle on one realm's store.
// Writes change the stored objects at once; commitTransaction writes them to the realm's file.
package io.realm;

public class Realm {
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return new Realm(RealmStore.of(defaultConfiguration));
    }

    /**
     * Does nothing here, so writes outside a transaction succeed, unlike Realm, which throws on
     * them.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
        store.save();
    }

    /**
     * Hands back the given object, not a managed copy as Realm does.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        if (store.indexOf(object) >= 0) {
            return object;
        }
        if (store.withPrimaryKeyOf(object) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + RealmStore.primaryKey(object));
        }
        store.add(object);
        return object;
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        RealmObject stored = store.withPrimaryKeyOf(object);
        if (stored != null) {
            store.replace(stored, object);
        } else {
            store.add(object);
        }
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        RealmResults<E> matches = new RealmResults<>();
        for (RealmObject object : store.objects) {
            if (type.isInstance(object)) {
                matches.add(type.cast(object));
            }
        }
        return new RealmQuery<>(matches);
    }
}
