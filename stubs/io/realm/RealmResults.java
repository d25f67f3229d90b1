// Stand-in for the Realm library, which no registry here serves: the objects a query found.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {
}
