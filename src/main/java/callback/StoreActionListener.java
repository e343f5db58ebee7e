package callback;

/**
 * What a StoreClickListener calls: the binding that owns the listener, told which of its views was
 * clicked.
 */
public interface StoreActionListener {
    void onClick(int sourceId);
}
