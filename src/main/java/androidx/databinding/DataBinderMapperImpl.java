package androidx.databinding;

/**
 * The mapper DataBindingUtil creates in its static initialiser; it hands every layout on to the
 * app's hand-written mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Every layout lookup falls through to the app's own mapper that is added here.
        addMapper(new com.cyvivik.android.rainbow.DataBinderMapperImpl());
    }
}
