/*
 * Compares two list snapshots for DiffUtil using only equals, with null items allowed through
 * Objects.equals.
 */
package contacts;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

/** DiffUtil callback between an old and a new list: an item is the same, contents too, when equal. */
public final class ListDiffCallback<T> extends DiffUtil.Callback {
    private final List<T> oldList;
    private final List<T> newList;

    public ListDiffCallback(List<T> oldList, List<T> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity and contents are the same test, so an item that changed is never reported as
        // changed but as one removal and one insertion.
        return areItemsTheSame(oldItemPosition, newItemPosition);
    }
}
