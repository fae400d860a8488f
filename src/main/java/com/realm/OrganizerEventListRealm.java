package com.realm;

import io.realm.RealmObject;

/**
 * An organizer event cached by Realm. Logout deletes every one of them.
 */
public class OrganizerEventListRealm extends RealmObject {
}
