// Stand-in for the Realm library, which no registry here serves: the objects of one realm file,
// shared by every Realm of that configuration, read from the file on first use and written to it
// on each commit.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    private final RealmConfiguration configuration;
    final List<RealmObject> objects = new ArrayList<>();

    static RealmStore of(RealmConfiguration configuration) {
        return STORES.computeIfAbsent(configuration.file.getAbsolutePath(), path -> new RealmStore(configuration));
    }

    @SuppressWarnings("unchecked")
    private RealmStore(RealmConfiguration configuration) {
        this.configuration = configuration;
        if (!configuration.file.exists()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(configuration.file))) {
            for (RealmObject object : (List<RealmObject>) in.readObject()) {
                add(object);
            }
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            if (!configuration.deleteRealmIfMigrationNeeded) {
                throw new IllegalStateException("Migration is needed for " + configuration.file, e);
            }
            objects.clear();
            configuration.file.delete();
        }
    }

    void add(RealmObject object) {
        object.store = this;
        objects.add(object);
    }

    int indexOf(RealmObject object) {
        for (int i = 0; i < objects.size(); i++) {
            if (objects.get(i) == object) {
                return i;
            }
        }
        return -1;
    }

    /** Moves the last object into the freed place, as Realm does, so unsorted order can change. */
    void remove(RealmObject object) {
        int index = indexOf(object);
        objects.set(index, objects.get(objects.size() - 1));
        objects.remove(objects.size() - 1);
        object.store = null;
    }

    /** Puts the new object in the stored one's place, so the order of saving stays. */
    void replace(RealmObject stored, RealmObject object) {
        objects.set(indexOf(stored), object);
        stored.store = null;
        object.store = this;
    }

    void save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(configuration.file))) {
            out.writeObject(new ArrayList<>(objects));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static Object fieldValue(Object object, String fieldName) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getName().equals(fieldName)) {
                    return read(field, object);
                }
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass());
    }

    static Object primaryKey(Object object) {
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return read(field, object);
            }
        }
        throw new IllegalArgumentException(object.getClass() + " has no @PrimaryKey");
    }

    /** The stored object of the same class and primary key as the given one, or null. */
    RealmObject withPrimaryKeyOf(RealmObject object) {
        for (RealmObject stored : objects) {
            if (stored.getClass() == object.getClass() && Objects.equals(primaryKey(stored), primaryKey(object))) {
                return stored;
            }
        }
        return null;
    }

    private static Object read(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
