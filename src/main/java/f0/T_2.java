package f0;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class T_2 {
    public T_2(Object subscription, Object channel) {
    }
}
