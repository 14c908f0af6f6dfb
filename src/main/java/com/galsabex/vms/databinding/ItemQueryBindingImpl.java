/*
 * Shows a QueryItem as a title line and a content line. setQuery stores the item, sets bit 0x1 and
 * requests a rebind, while invalidateAll sets 0x2. executeBindings copies and clears the flags
 * under the lock, reads the title and content, and writes them to the two text views. The title
 * also becomes the content view's hint, so an empty content line shows the title as its
 * placeholder.
 */
package com.galsabex.vms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galsabex.vms.BR;
import com.galsabex.vms.base.adapter.QueryItem;

public class ItemQueryBindingImpl extends ItemQueryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is matched by id. All three views fill their slots through the tags that the
        // constructor clears afterwards.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView contentView;

    public ItemQueryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the container root, 1 the title, 2 the content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemQueryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes no views here, so the concrete class casts and keeps all three
        // slots itself.
        super(bindingComponent, root, 0
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        this.contentView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.query == variableId) {
            // A null argument is accepted and clears both lines on the next pass, while a
            // non-QueryItem object throws ClassCastException.
            setQuery((com.galsabex.vms.base.adapter.QueryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setQuery(@Nullable QueryItem Query) {
        this.mQuery = Query;
        synchronized(this) {
            // Bit 0x1 together with invalidateAll's 0x2 forms the 0x3 mask that executeBindings
            // tests.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.query);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once into a local keeps title and content from the same item, even if
        // setQuery runs during the pass.
        com.galsabex.vms.base.adapter.QueryItem query = mQuery;
        java.lang.String queryTitle = null;
        java.lang.String queryContent = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both strings stay null, so both views are cleared and the
                // content hint is removed.
                if (query != null) {
                    // read query.title
                    queryTitle = query.getTitle();
                    // read query.content
                    queryContent = query.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Title and content are always written together, because a change to either bit
            // refreshes both.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, queryTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, queryContent);
            // Sets the hint directly on the view rather than through an adapter, so it is
            // reapplied on every refresh.
            this.contentView.setHint(queryTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): query
        flag 1 (0x2L): null
    flag mapping end*/
}
