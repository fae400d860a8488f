// Stand-in for Realm's Realm (Realm's native core cannot load on a desktop JVM). It keeps the
// objects of the default Realm in memory, and its transactions apply a change only on commit.
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<Class<?>, List<RealmObject>> STORE = new HashMap<>();
    private final List<Class<?>> pendingDeletes = new ArrayList<>();
    private boolean inTransaction;
    private boolean closed;

    private Realm() {
    }

    public static Realm getDefaultInstance() {
        // Returns a new instance on every call, so transaction state and close() are never shared
        // between calls. Realm instead hands back a cached, reference-counted instance per thread.
        return new Realm();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing a Realm is only allowed inside a transaction");
        }
        pendingDeletes.add(clazz);
    }

    public void commitTransaction() {
        checkTransaction();
        synchronized (STORE) {
            for (Class<?> clazz : pendingDeletes) {
                STORE.remove(clazz);
            }
        }
        endTransaction();
    }

    public void cancelTransaction() {
        checkTransaction();
        endTransaction();
    }

    public void close() {
        closed = true;
    }

    private void endTransaction() {
        pendingDeletes.clear();
        inTransaction = false;
    }

    private void checkTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("No transaction is open");
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }
}
