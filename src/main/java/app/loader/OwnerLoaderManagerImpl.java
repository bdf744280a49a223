/*
 * Pairs a lifecycle owner with its view-model store and describes them for debugging. toString
 * names the manager and the owner by identity hash. dump prints that line and then the owner's
 * current lifecycle state, each under the given prefix.
 */
package app.loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/** The manager {@link OwnerLoaderManager#createFor} gives: bound to an owner and its view-model store. */
final class OwnerLoaderManagerImpl extends OwnerLoaderManager {
    final LifecycleOwner owner;
    final ViewModelStore store;

    OwnerLoaderManagerImpl(LifecycleOwner owner, ViewModelStore store) {
        this.owner = owner;
        this.store = store;
    }

    @Deprecated
    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.print(prefix);
        writer.println(this);
        writer.print(prefix);
        writer.print("  Lifecycle: ");
        writer.println(owner.getLifecycle().getCurrentState());
    }

    @Override
    public String toString() {
        // Output looks like LoaderManager{1a2b3c in MainActivity{4d5e6f}}, with both hashes in
        // hex.
        return "LoaderManager{" + Integer.toHexString(System.identityHashCode(this)) + " in "
                + owner.getClass().getSimpleName() + "{"
                + Integer.toHexString(System.identityHashCode(owner)) + "}}";
    }
}
