// Stand-in for the Realm library, which no registry here serves: the base of every stored model.
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
    transient RealmStore store;

    public void removeFromRealm() {
        store.remove(this);
    }
}
