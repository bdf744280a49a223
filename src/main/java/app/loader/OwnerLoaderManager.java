package app.loader;

import androidx.lifecycle.j0_2;
import androidx.lifecycle.r_2;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class OwnerLoaderManager {

    public interface LoaderCallbacks<D> {
    }

    /** Creates a manager bound to the given owner. */
    public static <T extends r_2 & j0_2> OwnerLoaderManager
    createFor(T owner) {
        return new OwnerLoaderManagerImpl(owner, owner.i());
    }

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer,
                              String[] args);
}
