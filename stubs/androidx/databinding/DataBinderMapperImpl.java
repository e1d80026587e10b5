// Stand-in for the app-level androidx.databinding.DataBinderMapperImpl that the data-binding build generates: registers the app's mappers.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /** The app's mappers; com.melsaro.zefix's brings brameno's and the base adapters' through collectDependencies. */
    private static final String[] APP_MAPPERS = {
            "com.melsaro.zefix.DataBinderMapperImpl",
            "brameno.library.DataBinderMapperImpl",
    };

    DataBinderMapperImpl() {
        // looked up by name, as a mapper the build leaves out (not compiled yet) must not stop the others
        for (String name : APP_MAPPERS) {
            try {
                addMapper((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                android.util.Log.w("DataBinding", "No data-binding mapper " + name, e);
            }
        }
    }
}
