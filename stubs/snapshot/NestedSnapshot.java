package snapshot;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Compose runtime's nested mutable snapshot, made through {@code MutableSnapshot}'s constructor
 * (internal to the runtime in Kotlin, so handed on from Java). {@code invalid} is the runtime's
 * {@code SnapshotIdSet}, seen from Kotlin as an {@code Iterable<Int>}.
 */
public class NestedSnapshot extends MutableSnapshot {
    @SuppressWarnings("unchecked")
    public NestedSnapshot(int id, Iterable<Integer> invalid, Function1<Object, ?> readObserver, Function1<Object, ?> writeObserver) {
        super(id, (SnapshotIdSet) invalid, (Function1<Object, Unit>) readObserver, (Function1<Object, Unit>) writeObserver);
    }
}
