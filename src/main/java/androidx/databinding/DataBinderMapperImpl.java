package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates: it merges the app's mapper, which in turn adds the one
 * of databinding-adapters (see com.tellabex.android.DataBinderMapperImpl.collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.tellabex.android.DataBinderMapperImpl());
    }
}
