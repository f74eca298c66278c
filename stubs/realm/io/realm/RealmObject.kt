// Stand-in for Realm's io.realm.RealmObject (see Realm.kt): the base of the app's table classes.
package io.realm

/**
 * Has no members here, unlike Realm's RealmObject, which has isValid(), isManaged() and
 * deleteFromRealm().
 */
abstract class RealmObject
