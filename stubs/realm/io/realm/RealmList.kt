// Stand-in for Realm's io.realm.RealmList (see Realm.kt): an unmanaged list, as Realm's own is
// before it is stored.
package io.realm

class RealmList<E> : ArrayList<E>()
