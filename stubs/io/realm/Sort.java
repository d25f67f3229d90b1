// Stand-in for the Realm library, which no registry here serves: the order of findAllSorted.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
