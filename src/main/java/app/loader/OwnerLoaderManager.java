/*
 * Abstract loader manager whose factory takes one object that is both a lifecycle owner and a view
 * model store owner, and passes it and its view model store to OwnerLoaderManagerImpl.
 */
package app.loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class OwnerLoaderManager {

    public interface LoaderCallbacks<D> {
    }

    /** Creates a manager bound to the given owner. */
    public static <T extends LifecycleOwner & ViewModelStoreOwner> OwnerLoaderManager
    createFor(T owner) {
        return new OwnerLoaderManagerImpl(owner, owner.getViewModelStore());
    }

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer,
                              String[] args);
}
