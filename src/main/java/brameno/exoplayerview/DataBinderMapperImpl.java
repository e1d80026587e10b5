/*
 * Maps the single activity_exo_video_view layout to its generated binding class and answers the
 * data binding framework's lookups by layout id, layout tag and binding-resource id. A layout
 * resource id is first translated into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, and
 * only a positive local id can lead to a binding; anything else yields null or 0. Tag and name
 * strings come from Decryptor.decrypt, so any match depends on what it returns.
 */
package brameno.exoplayerview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import brameno.exoplayerview.databinding.ActivityExoVideoViewBindingImpl;
import app.security.Decryptor;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYEXOVIDEOVIEW = 1;
    /**
     * Keyed by the R.layout id; SparseIntArray.get returns 0 for an absent key, which is why local
     * ids start at 1 and callers test for a positive value.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);
    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exo_video_view, LAYOUT_ACTIVITYEXOVIDEOVIEW);
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout owned by another module gives 0 here and falls through to the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A layout known here but inflated without a tag cannot be matched, so it fails with
            // an exception instead of returning null.
            if(tag == null) {
                throw new RuntimeException(Decryptor.decrypt(""));
            }

            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYEXOVIDEOVIEW: {
                    // The tag must equal the decrypted string exactly; this layout with any other
                    // tag raises IllegalArgumentException with the tag appended to the message.
                    if(Decryptor.decrypt("").equals(tag)) {
                        return new ActivityExoVideoViewBindingImpl(component, view);
                    }

                    throw new IllegalArgumentException(Decryptor.decrypt("") + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException(Decryptor.decrypt(""));
            }

        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if(tag == null) {
            return 0;
        }
        // An unknown tag maps to 0, the same value returned for a null tag.
        Integer tmpVal = LayoutIdLookup.layoutIdsByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for any id other than the single registered id 0.
        String tmpVal = BrIdLookup.brNamesById.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The framework also consults these mappers, so bindings for layouts owned by the base
        // adapters and the library module are resolved through them.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new brameno.library.DataBinderMapperImpl());
        return result;
    }
    public static class LayoutIdLookup {
        public final static HashMap<String, Integer> layoutIdsByName;
        static {
            layoutIdsByName = new HashMap<String, Integer>(1);
            layoutIdsByName.put(Decryptor.decrypt(""), R.layout.activity_exo_video_view);
        }
    }
    public static class BrIdLookup {
        public final static SparseArray<String> brNamesById;
        static {
            brNamesById = new SparseArray<String>(1);
            brNamesById.put(0, Decryptor.decrypt(""));
        }
    }
}
