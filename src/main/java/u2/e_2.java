package u2;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class e_2 {
    public String e = "";
    public int[] g = new int[0];
    public long[] h = new long[0];
    public double[] i = new double[0];
    public String[] j = new String[0];
    public byte[][] k = new byte[0][];
}
