// Stand-in for Realm's RealmObject (Realm's native core cannot load on a desktop JVM): the base
// class of the objects that Realm stores.
package io.realm;

public abstract class RealmObject {
}
